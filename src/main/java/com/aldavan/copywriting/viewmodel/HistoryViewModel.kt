package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.drake.statelayout.Status
import com.aldavan.copywriting.bean.ChatHistoryDayItem
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.ConversationRecord
import unnamed.ConversationRepository
import unnamed.SafeLiveData
import unnamed.UserStorage
import unnamed.toDayItem

class HistoryViewModel : BaseViewModel() {

    private val mIConversationRepository by lazy { ConversationRepository() }

    /**
     * A linked map keeps years in first-seen order, so flatten emits them in that order.
     */
    private val chatGroups = linkedMapOf<Int, MutableList<ChatHistoryDayItem>>()
    val chatItems = mutableListOf<ChatHistoryDayItem>()

    private val chatList = SafeLiveData<List<ChatHistoryDayItem>>()
    val chatListData: LiveData<List<ChatHistoryDayItem>> = chatList

    private var page = Pair(0, 30)

    fun reloadChatHistory() {
        val kv = MMKV.defaultMMKV()
        UserStorage.getUserDetail(kv)?.id?.let {
            mIConversationRepository.clearChats(it)
            // The offset and groups are reset before reloading, or old groups would merge with the
            // fresh query. Both are held by chatGroups' lock, like each page load.
            synchronized(chatGroups) {
                page = Pair(0, 30)
                chatGroups.clear()
            }
            loadChatDateList()
        }
    }

    fun loadChatDateList() = viewModelScope.launch(Dispatchers.IO) {
        val kv = MMKV.defaultMMKV()
        // One page load at a time: each reads the offset the previous one left.
        UserStorage.getUserDetail(kv)?.id?.let { tag -> synchronized(chatGroups) {
            val records = mIConversationRepository.queryChatDays(page.first, page.second, tag)
            records.forEach {
                val item = it.toDayItem()
                if (chatGroups.containsKey(item.year)) {
                    val each = chatGroups[item.year]!!
                    // An entry gets viewType 3 when this year's group already holds an entry with
                    // the same year, month and day. Otherwise it gets 2.
                    val isSameMonth = each.any { w ->
                        w.year == item.year && w.month == item.month && w.day == item.day
                    }
                    item.viewType = if (isSameMonth) {
                        3
                    } else {
                        2
                    }
                    each.add(item)
                } else {
                    // The first record of a year always gets viewType 2, and the year entry from
                    // buildYearItem is placed before it.
                    item.viewType = 2
                    chatGroups[item.year] = mutableListOf(
                        ChatHistoryDayItem.buildYearItem(item.year),
                        item
                    )
                }
            }

            // Each page rebuilds the whole list from every group, so chatList holds all pages
            // loaded so far.
            val displayTableItem = chatGroups.values.flatten().toMutableList()
            chatList.update(displayTableItem)

            statusLiveData().update(if (displayTableItem.isEmpty()) {
                Status.EMPTY
            } else {
                Status.CONTENT
            })

            // The next offset counts only entries whose viewType is not 1. For example, 30 day
            // records spread over 2 years make 32 entries, so the offset becomes 30.
            page = page.copy(first = displayTableItem.filterNot { it.viewType == 1 }.size)
        } }
    }

    val assistantItems = mutableListOf<ConversationRecord>()
    private val assistantLiveData = SafeLiveData<List<ConversationRecord>>()
    val assistantList: LiveData<List<ConversationRecord>> = assistantLiveData

    fun loadAssistantList() = viewModelScope.launch(Dispatchers.IO) {
        val kv = MMKV.defaultMMKV()
        UserStorage.getUserDetail(kv)?.let { tag ->
            val records = mIConversationRepository.queryAssistants(tag.id)
            // 按照出现次数多的排前面
            // 按照 assistantID 去重
            // 按照 assistantID 展示数据
            val frequenceSorted = records.groupBy { it.assistantId }
                .entries.sortedByDescending { it.value.size }
                .flatMap { it.value } // 将每个分组的 ConversationRecord 对象展开为单个列表
                .distinctBy { it.assistantId } // 去重，确保每个 assistantId 只有一个 ConversationRecord 对象

            assistantItems.clear()
            assistantItems.addAll(frequenceSorted)
            // A copy is published, so later clear() and addAll() calls don't alter the list
            // observers hold.
            assistantLiveData.update(assistantItems.toMutableList())
            statusLiveData().update(if (assistantItems.isEmpty()) {
                Status.EMPTY
            } else {
                Status.CONTENT
            })
        }
    }

    fun clearAssistantList() {
        val kv = MMKV.defaultMMKV()
        UserStorage.getUserDetail(kv)?.let { tag ->
            mIConversationRepository.clearAssistants(tag.id)
            loadAssistantList()
        }
    }
}
