/*
 * Carries a classification id and name across Android parcels; writeToParcel and createFromParcel
 * must keep the same field order.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcel
import android.os.Parcelable

data class Classify(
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

    companion object CREATOR : Parcelable.Creator<Classify> {
        override fun createFromParcel(parcel: Parcel): Classify {
            // Reads id, then name, matching the write order; a null name string throws here.
            return Classify(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Classify?> = arrayOfNulls(size)
    }
}
