/*
 * Id-and-name pair made Parcelable, writing id then name and reading them back in that same order.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcel
import android.os.Parcelable

data class Size(
        val id: Int,
        val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Size> {
        override fun createFromParcel(parcel: Parcel): Size {
            // name is read with !!, so a null string in the parcel throws here.
            return Size(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }


}
