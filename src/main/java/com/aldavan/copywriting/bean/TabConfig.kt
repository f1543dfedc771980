/*
 * Wraps one int setting that passes through a Parcel unchanged as one int; the flag for showing
 * prompts is worked out from it on each read rather than stored.
 */
package com.aldavan.copywriting.bean

import android.os.Parcel
import android.os.Parcelable

data class TabConfig(
    val prompts: Int = 0
) : Parcelable {
    /**
     * Only exactly 1 gives true; 0, 2 or -1 all give false.
     */
    val isShowPrompts: Boolean get() = prompts == 1

    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(prompts)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TabConfig> {
            override fun createFromParcel(parcel: Parcel): TabConfig {
                return TabConfig(parcel)
            }

            override fun newArray(size: Int): Array<TabConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
