package com.aldavan.copywriting.event

/**
 * Asks RootChatFragment to show its inner page [index] (0 is the general chat); posted through the
 * greenrobot EventBus. Home's "more" posts it, under the name PageEvent, just before switching to
 * the chat tab.
 */
data class ChangePageEvent(val index: Int)
