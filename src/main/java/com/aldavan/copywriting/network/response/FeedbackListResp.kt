/*
 * Holds a page of feedback rows parsed by Gson, each with text, images, timestamps and reply
 * content; the read and reply flags count as set only when their integer equals 2.
 */
package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

data class FeedbackListResp(
    @SerializedName("rows")
    val rows: List<Row>
) {
    data class Row(
        val content: String,
        @SerializedName("create_time")
        val createTime: String,
        val imgs: List<String>,
        val read: Int,
        @SerializedName("reply")
        val replyStatus: Int,
        @SerializedName("reply_content")
        val reply: String,
        @SerializedName("update_time")
        val updateTime: String
    ) {
        fun isRead(): Boolean {
            return read == 2
        }

        fun isReply(): Boolean {
            return replyStatus == 2
        }
    }
}
