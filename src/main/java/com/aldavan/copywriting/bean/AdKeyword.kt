/*
 * Holds two keyword variants and chooses between them each time adKeyword is read, based on a
 * check against the default MMKV instance. It is Parcelable: writeToParcel and the Parcel
 * constructor handle both strings in the same fixed order.
 */
package com.aldavan.copywriting.bean

import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import unnamed.UserStorage

data class AdKeyword(
    val default: String = "人工智能 4.0",
    val change: String = "AI大模型"
) : Parcelable {

    val adKeyword: String
        get() {
            val kv = MMKV.defaultMMKV()
            // Evaluated on every read, so the result follows the current stored state rather than
            // being fixed when the object is built.
            return if (UserStorage.shouldUseChangeKeyword(kv)) {
                change
            } else {
                default
            }
        }

    /**
     * Reads default and then change, the order writeToParcel writes them; a null string in the
     * parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(change)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdKeyword> {
        override fun createFromParcel(parcel: Parcel): AdKeyword {
            return AdKeyword(parcel)
        }

        override fun newArray(size: Int): Array<AdKeyword?> {
            return arrayOfNulls(size)
        }
    }
}
