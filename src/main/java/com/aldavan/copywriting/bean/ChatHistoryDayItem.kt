/*
 * One row of the date-grouped chat history, tagged by viewType as a year header, the first day or
 * a day entry.
 */
package com.aldavan.copywriting.bean

/**
 * 消息记录按日期分组数据item
 */
data class ChatHistoryDayItem(
    val year: Int,
    val month: Int,
    val day: Int,
    val timeStr: String,
    val content: String,
    val time: Long,
) {
    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy; new items
     * start as VIEW_TYPE_DAY.
     */
    var viewType = VIEW_TYPE_DAY

    companion object {
        const val VIEW_TYPE_YEAR = 1
        const val VIEW_TYPE_DAY_FIRST = 2
        const val VIEW_TYPE_DAY = 3

        fun buildYearItem(year: Int): ChatHistoryDayItem {
            // Only year carries data; the other fields are zero or empty.
            return ChatHistoryDayItem(
                year = year,
                month = 0,
                day = 0,
                timeStr = "",
                content = "",
                time = 0L,
            ).apply { viewType = VIEW_TYPE_YEAR }
        }
    }
}
