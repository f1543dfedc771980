/*
 * Pairs an avatar resource id with an id and a mutable checked flag.
 */
package com.aldavan.copywriting.bean

data class RoleAvatar(
    val avatarResId: Int,
    val id: Int,
    var isChecked: Boolean = false
)
