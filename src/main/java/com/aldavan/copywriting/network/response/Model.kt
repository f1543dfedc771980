/*
 * Parcelize generates the Parcelable code, so a model and its mutable isChecked flag can travel in
 * a Bundle.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Model(
    val id: Int,
    val name: String,
    val type: String,
    val thumb: String,
    val hot: Int,
    var isChecked: Boolean = false
) : Parcelable
