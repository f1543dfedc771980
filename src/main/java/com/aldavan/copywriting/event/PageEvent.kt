package com.aldavan.copywriting.event

/**
 * Asks the chat page to show its inner page [index] (0 is the general chat). Home's "more" posts
 * it, sticky, through EventBusManager just before switching to the chat tab.
 */
data class PageEvent(val index: Int)
