/*
 * Carries a single praise flag through a Parcel as the int 1 or 0, and the Parcel constructor
 * reads any nonzero int back as true.
 */
package com.aldavan.copywriting.bean

import android.os.Parcel
import android.os.Parcelable

data class PraiseConfig(
    val canPraise: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This single int must match the single readInt in the Parcel constructor, or the fields
        // would shift.
        parcel.writeInt(if (canPraise) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PraiseConfig> {
            override fun createFromParcel(parcel: Parcel): PraiseConfig {
                return PraiseConfig(parcel)
            }

            override fun newArray(size: Int): Array<PraiseConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
