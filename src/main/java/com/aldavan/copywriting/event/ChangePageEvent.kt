package com.aldavan.copywriting.event

/** Asks RootChatFragment to show the tab at [index]; posted through the greenrobot EventBus. */
class ChangePageEvent(val index: Int)
