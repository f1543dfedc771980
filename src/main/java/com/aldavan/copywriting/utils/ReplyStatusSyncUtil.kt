/*
 * Holds one process-wide synced flag in a lazily created singleton, with synchronized reads and
 * writes.
 */
package com.aldavan.copywriting.utils

class ReplyStatusSyncUtil private constructor() {

    @get:Synchronized @set:Synchronized
    var isSynced : Boolean = false

    companion object {
        val instance: ReplyStatusSyncUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ReplyStatusSyncUtil() }
    }
}
