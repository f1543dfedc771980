/*
 * Records an APK's version together with the Uri of its file and can check whether that file still
 * exists. Both values round-trip through a Parcel in a fixed order.
 */
package com.aldavan.copywriting.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import unnamed.UriUtils

/**
 * apk下载记录
 */
data class ApkDownloadRecord(val version: String, val apkFileUri: Uri) :
    Parcelable {

    /**
     * Must read in writeToParcel's order, the version string first and then the Uri; a null for
     * either throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<Uri>(ApkDownloadRecord::class.java.classLoader)!!,
    )

    fun apkFileExist(): Boolean {
        val file = UriUtils.uriToFile(apkFileUri)
        // Returns false when the Uri cannot be turned into a File or when the file has been
        // removed.
        return file != null && file.exists()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeParcelable(apkFileUri, flags)
    }

    companion object CREATOR : Parcelable.Creator<ApkDownloadRecord> {
        override fun createFromParcel(parcel: Parcel) = ApkDownloadRecord(parcel)

        override fun newArray(size: Int): Array<ApkDownloadRecord?> = arrayOfNulls(size)
    }
}
