/*
 * Maps a Gson response of rows, each a classified group of Role entries, and makes Role Parcelable
 * so one entry can be handed between screens. RoleTitle is a Role whose getItemType returns 2
 * instead of 1, which lets a single list hold both header and entry items. Keyword describes one
 * input field's limits and hint.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoleResp(
    @SerializedName("rows")
    val rows: List<Row>
) {

    data class Row(
        @SerializedName("name")
        val classifyName: String,
        @SerializedName("items")
        val roleList: List<Role>
    )
    open class Role(
        val id: Int = 0,
        @SerializedName("full_img")
        var icon: String = "",
        var title: String = "",
        @SerializedName("audit_show")
        val showType: Int = 2,
        //模板描述
        val desc: String = "",
        var tip: String?="",
        //模式类型
        val type:Int = 1,
        val prompt:String = ""
    ): Parcelable {
        var itemLeft: Int =0
        var itemRight: Int =0

        var tipsExampleList: List<String>? =null

        /**
         * Writes the eight constructor values in constructor order; itemLeft, itemRight and
         * tipsExampleList are not written, so an unparcelled copy has 0, 0 and null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(icon)
            parcel.writeString(title)
            parcel.writeInt(showType)
            parcel.writeString(desc)
            // tip is the only nullable string, and createFromParcel reads it without !!.
            parcel.writeString(tip)
            parcel.writeInt(type)
            parcel.writeString(prompt)
        }

        override fun describeContents(): Int {
            return 0
        }
        companion object CREATOR : Parcelable.Creator<Role> {
            override fun createFromParcel(parcel: Parcel): Role {
                // Reads must follow the write order exactly. This always builds a plain Role, so a
                // parcelled RoleTitle comes back with item type 1.
                return Role(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                    parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Role?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 1 for ordinary entries; RoleTitle overrides it with 2.
         */
        open fun getItemType():Int{
            return 1
        }
    }

    /**
     * Uses featureTitle as title with id 0, empty icon and showType 0, leaving desc, tip, type and
     * prompt at their defaults.
     */
    class RoleTitle(private val featureTitle: String) : Role(0,"",featureTitle,0){
        override fun getItemType():Int{
            return 2
        }
    }

    //关键词数据结构
    data class Keyword(
        val id: Int = 0,
        // 最大长度
        @SerializedName("max_lenght")
        val maxLength: Int,
        // 输入框提示文字
        val hint: String,
        @SerializedName("long_content")
        val longContent: Int,
        //是否是必填属性
        val require: Int,
        //关键词名称
        val title: String,
    )
}
