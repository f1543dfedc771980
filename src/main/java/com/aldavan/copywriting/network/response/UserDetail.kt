/*
 * Holds a user's profile as Gson reads it from JSON, mapping snake_case keys through
 * SerializedName, and lets it travel in Parcels and be stored in MMKV. Each writeToParcel writes
 * its fields in a fixed order, and the matching CREATOR reads them back in that same order, so
 * both sides must change together. ThirdDetail is written inside UserDetail's parcel, and Qq and
 * Wx are written inside ThirdDetail behind a presence flag.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.aldavan.copywriting.bean.MMKVOption
import com.tencent.mmkv.MMKV

/**
 * isReviewer defaults to 2, which isReviewer() treats as not a reviewer. Its getter is renamed to
 * getReviewerFlag because the default JVM getter name would clash with the isReviewer() function.
 */
data class UserDetail(
        @SerializedName("avatar_url") val avatarUrl: String,
        val id: Int,
        val nickname: String,
        @SerializedName("third_detail") val thirdDetail: ThirdDetail,
        @SerializedName("vip_end_time") val vipEndTime: Int,
        var trial: Int,
        @SerializedName("is_reviewer") @get:JvmName("getReviewerFlag") val isReviewer: Int = 2
) : Parcelable, MMKVOption {

    fun canTrial(): Boolean {
        // Zero or a negative count both mean no trial is left.
        return trial > 0
    }

    /**
     * Truncating division turns milliseconds into whole seconds, and the end second counts as VIP.
     * With vipEndTime 1000, a clock of 1000999 ms gives 1000 and is VIP, while 1001000 ms gives
     * 1001 and is not.
     */
    fun isVip(): Boolean {
        return (System.currentTimeMillis() / 1000) <= vipEndTime
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatarUrl)
        out.writeInt(id)
        out.writeString(nickname)
        // ThirdDetail is written inline into the same Parcel, so createFromParcel must read it at
        // exactly this position.
        thirdDetail.writeToParcel(out, flags)
        out.writeInt(vipEndTime)
        out.writeInt(trial)
        out.writeInt(isReviewer)
    }

    /** A reviewer account has the flag set to 1. */
    fun isReviewer() = isReviewer == 1

    override fun saveToMMKV() {
        // Replaces any earlier value stored under the fixed key in the default instance.
        MMKV.defaultMMKV().encode("USER_DETAIL", this)
    }

    companion object CREATOR : Parcelable.Creator<UserDetail> {
        override fun createFromParcel(`in`: Parcel): UserDetail {
            // Reads in writeToParcel's order: avatar, id, nickname, third detail, VIP end time,
            // trial, reviewer flag.
            return UserDetail(`in`.readString()!!, `in`.readInt(), `in`.readString()!!, ThirdDetail.createFromParcel(`in`), `in`.readInt(), `in`.readInt(), `in`.readInt())
        }

        override fun newArray(size: Int): Array<UserDetail?> {
            return arrayOfNulls(size)
        }
    }

    data class ThirdDetail(val qq: Qq?, val wx: Wx?) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {

            // An int flag, 0 for absent and 1 for present, tells the reader whether a nested
            // object follows.
            if (qq == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                qq.writeToParcel(out, flags)
            }

            if (wx == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                wx.writeToParcel(out, flags)
            }

        }

        companion object CREATOR : Parcelable.Creator<ThirdDetail> {
            override fun createFromParcel(`in`: Parcel): ThirdDetail {

                var qqParcelable: Qq? = null
                var wxParcelable: Wx? = null

                // Reads the flags in the same qq-then-wx order.
                if (`in`.readInt() != 0) {
                    qqParcelable = Qq.createFromParcel(`in`)
                }

                if (`in`.readInt() != 0) {
                    wxParcelable = Wx.createFromParcel(`in`)
                }

                return ThirdDetail(qqParcelable, wxParcelable)
            }

            override fun newArray(size: Int): Array<ThirdDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Qq(
            @SerializedName("avatar_url") val avatarUrl: String,
            val nickname: String,
            val openid: String = "",
            @SerializedName("unionid") val unionId: String = ""
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(avatarUrl)
            out.writeString(nickname)
            out.writeString(openid)
            out.writeString(unionId)
        }

        companion object CREATOR : Parcelable.Creator<Qq> {
            override fun createFromParcel(`in`: Parcel): Qq {
                return Qq(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<Qq?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Wx(
            @SerializedName("avatar_url") val avatarUrl: String,
            val nickname: String,
            val openid: String = "",
            @SerializedName("unionid") val unionId: String = ""
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Same four-string layout as Qq, and Wx.createFromParcel reads it back in this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(avatarUrl)
            out.writeString(nickname)
            out.writeString(openid)
            out.writeString(unionId)
        }

        companion object CREATOR : Parcelable.Creator<Wx> {
            override fun createFromParcel(`in`: Parcel): Wx {
                return Wx(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<Wx?> {
                return arrayOfNulls(size)
            }
        }
    }


}
