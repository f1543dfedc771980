package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

/**
 * 回复片段
 */
data class PartOfReplyResp(
    // 回复文本
    val reply: String,
    // 标签ID
    @SerializedName("tag_id")
    val tagId: Long,
    // 是否生成结束
    @SerializedName("is_done")
    val isDone: Int,
    // 替换用的回复文本, 可能为空
    @SerializedName("replace_reply")
    val replaceReply: String?
)
