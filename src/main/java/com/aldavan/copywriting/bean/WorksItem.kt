/*
 * Holds one work item's id, image string, name and prompt. It writes them into a Parcel in that
 * field order, and the Parcel constructor reads them back in the same order, so adding or
 * reordering a field means changing both places together.
 */
package com.aldavan.copywriting.bean

import android.os.Parcel
import android.os.Parcelable

data class WorksItem(
    val id: Int,
    val img: String,
    val name: String,
    val prompt: String
) : Parcelable {
    /**
     * Each readString is asserted non-null with !!, so a Parcel that holds a null string throws
     * here instead of yielding an item.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeString(name)
        parcel.writeString(prompt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorksItem> {
            override fun createFromParcel(parcel: Parcel): WorksItem {
                return WorksItem(parcel)
            }

            override fun newArray(size: Int): Array<WorksItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
