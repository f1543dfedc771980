/*
 * Holds one chat message with its direction, delivery status and assistant display details; type
 * and status take the companion constants below.
 */
package com.aldavan.copywriting.network.response

data class ChatItem(
    val type: Int,
    val tag: Long,
    var content: String,
    var status: Int = 0,
    var assistantId: Int = 0,
    var isShowAnim: Boolean = false
) {
    var isTips = false
    var errorMsg = ""
    var assistantAvatar = ""
    var assistantName = ""
    var assistantTips = ""
    val tipsExample = mutableListOf<String>()


    companion object {
        const val TYPE_REPLY = 1
        const val TYPE_ASK = 2
        // Status defaults to STATUS_RECEIVING (0) until it is set to failed or success.
        const val STATUS_FAILED = -1
        const val STATUS_RECEIVING = 0
        const val STATUS_SUCCESS = 1
    }
}
