/*
 * Describes one guide page: a drawable resource id, a title, a description and a flag for showing
 * the top background. It is Parcelable, with the same field order on write and read.
 */
package com.aldavan.copywriting.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * 引导页bean
 */
data class GuideEntity(
    @DrawableRes val icon: Int,
    val title: String,
    val desc: String,
    val showTopBg: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeString(title)
        parcel.writeString(desc)
        // The flag is stored as 1 or 0 and read back by the nonzero test in the Parcel
        // constructor.
        parcel.writeInt(if (showTopBg) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuideEntity> {
        override fun createFromParcel(parcel: Parcel): GuideEntity {
            return GuideEntity(parcel)
        }

        override fun newArray(size: Int): Array<GuideEntity?> {
            return arrayOfNulls(size)
        }
    }
}
