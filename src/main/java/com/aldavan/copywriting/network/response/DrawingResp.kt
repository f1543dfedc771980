/*
 * Parses drawing progress from JSON via Gson, mapping is_done and replace_reply to isDone and
 * replaceReply.
 */
package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

data class DrawingResp(
    //进度
    val progress: Double,
    //图片的链接
    val img: String? = null,
    @SerializedName("is_done")
    // 完成状态
    val isDone: Int,
    @SerializedName("replace_reply")
    val replaceReply: String?
)
