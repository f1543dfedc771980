/*
 * Pairs a text with a url and passes both through a Parcel.
 */
package com.aldavan.copywriting.bean

import android.os.Parcel
import android.os.Parcelable

data class BeiAnInfo(val content: String, val url: String) : Parcelable {

    /**
     * Reads content and then url, the order writeToParcel writes them; a null string in the parcel
     * makes the !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeiAnInfo> {
        override fun createFromParcel(parcel: Parcel): BeiAnInfo {
            return BeiAnInfo(parcel)
        }

        override fun newArray(size: Int): Array<BeiAnInfo?> {
            return arrayOfNulls(size)
        }
    }
}
