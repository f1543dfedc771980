/*
 * Keeps, for each permission string, whether it was denied, and saves the whole record to the
 * default MMKV instance under one key on every update call. In a Parcel the map is written as a
 * count followed by key and flag pairs, and the Parcel constructor reads them back in that same
 * order, so writeToParcel and that constructor must change together. A permission never recorded
 * reads as not denied.
 */
package com.aldavan.copywriting.bean

import android.os.Parcel
import android.os.Parcelable

import com.tencent.mmkv.MMKV

/**
 * 权限拒绝记录
 */
data class PermissionDeniedRecord(
    private var requestRecord: MutableMap<String, Boolean> = mutableMapOf()// 权限请求记录
) : Parcelable {
    /**
     * 是否拒绝过
     */
    fun isDenied(permission: String) = requestRecord[permission] ?: false

    /**
     * 更新记录
     */
    fun update(permission: String, isDenied: Boolean) {
        requestRecord[permission] = isDenied
        save()
    }

    fun save() {
        MMKV.defaultMMKV().encode("KEY_PERMISSION_REQUEST_RECORD", this)
    }

    constructor(parcel: Parcel) : this(
        mutableMapOf<String, Boolean>().apply {
            // A count of 0 gives an empty map; each stored flag is read back as true for any
            // nonzero int.
            repeat(parcel.readInt()) {
                put(
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            requestRecord.apply {
                writeInt(size)
                keys.forEach {
                    writeString(it)
                    // A false or absent value both become 0, so only true is written as 1.
                    writeInt(if (get(it) == true) 1 else 0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PermissionDeniedRecord> {
            override fun createFromParcel(parcel: Parcel): PermissionDeniedRecord {
                return PermissionDeniedRecord(parcel)
            }

            override fun newArray(size: Int): Array<PermissionDeniedRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
