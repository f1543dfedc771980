/*
 * Describes one feature that Gson parses and Android components pass as a Parcelable. The favorite
 * state is kept as an int flag, and isFavorite() turns it into a Boolean.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Feature(
    val id: Int = 0,
    @SerializedName("name")
    val title: String = "",
    val desc: String = "",
    val icon: String = "",
    //审核模式显示与不显示
    @SerializedName("audit_show")
    val checkModeShow: Int = 0,
    //是否收藏, 1:收藏, 0:未收藏
    @SerializedName("is_collection")
    var isFavorite: Int = 0,
) : Parcelable {

    // JVM name differs from the property getter isFavorite()
    @JvmName("isFavoriteChecked")
    fun isFavorite() = isFavorite == 1;

    /**
     * Writes six fields in constructor order; createFromParcel reads them back in that same order,
     * so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(icon)
        parcel.writeInt(checkModeShow)
        parcel.writeInt(isFavorite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        /**
         * A null string read here throws, so title, desc and icon must be written non-null, which
         * their non-null types keep.
         */
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }

}
