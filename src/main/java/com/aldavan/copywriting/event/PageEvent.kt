package com.aldavan.copywriting.event

/** Home's name for [ChangePageEvent]: one event class, so RootChatFragment receives it. */
typealias PageEvent = ChangePageEvent
