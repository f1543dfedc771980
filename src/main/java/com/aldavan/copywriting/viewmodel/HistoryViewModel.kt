/*
 * Loads the signed-in user's chat history as a paged list grouped by year, and their assistants
 * ranked by how often each appears. Both results are published through LiveData, and after each
 * load the shared status LiveData is set to EMPTY or CONTENT. The user id comes from MMKV via
 * UserStorage, and when no user is stored every method does nothing. Chat pages pile up in
 * chatGroups, whose lock guards both the groups and the page offset, so reloadChatHistory resets
 * both before fetching a new first page.
 */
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
     * Maps each year to that year's rows. The linked map keeps years in the order their first
     * record arrived, and each new year's list starts with the row from buildYearItem.
     */
    private val chatGroups = linkedMapOf<Int, MutableList<ChatHistoryDayItem>>()
    val chatItems = mutableListOf<ChatHistoryDayItem>()

    private val chatList = SafeLiveData<List<ChatHistoryDayItem>>()
    val chatListData: LiveData<List<ChatHistoryDayItem>> = chatList

    /**
     * Offset and page size for queryChatDays. Only the offset moves; the size stays 30.
     */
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
        UserStorage.getUserDetail(kv)?.id?.let { userId -> synchronized(chatGroups) {
            val records = mIConversationRepository.queryChatDays(page.first, page.second, userId)
            // Within a year already seen, the first record of a calendar day gets
            // VIEW_TYPE_DAY_FIRST and later ones get VIEW_TYPE_DAY. For example, two records on 5
            // May give DAY_FIRST, then DAY. The first record of a new year always gets DAY_FIRST.
            records.forEach {
                val item = it.toDayItem()
                if (chatGroups.containsKey(item.year)) {
                    val yearItems = chatGroups[item.year]!!
                    val isSameDay = yearItems.any { entry ->
                        entry.year == item.year && entry.month == item.month && entry.day == item.day
                    }
                    item.viewType = if (isSameDay) {
                        ChatHistoryDayItem.VIEW_TYPE_DAY
                    } else {
                        ChatHistoryDayItem.VIEW_TYPE_DAY_FIRST
                    }
                    yearItems.add(item)
                } else {
                    item.viewType = ChatHistoryDayItem.VIEW_TYPE_DAY_FIRST
                    chatGroups[item.year] = mutableListOf(
                        ChatHistoryDayItem.buildYearItem(item.year),
                        item
                    )
                }
            }

            // The whole accumulated list is republished, not just the new page, so observers
            // receive every loaded row each time.
            val displayItems = chatGroups.values.flatten().toMutableList()
            chatList.update(displayItems)

            statusLiveData().update(if (displayItems.isEmpty()) {
                Status.EMPTY
            } else {
                Status.CONTENT
            })

            // The next offset counts all loaded rows except those typed VIEW_TYPE_YEAR, so header
            // rows of that type do not push the offset past unfetched records.
            page = page.copy(first = displayItems.filterNot { it.viewType == ChatHistoryDayItem.VIEW_TYPE_YEAR }.size)
        } }
    }

    /**
     * One record per assistantId, most-used first, cleared and refilled on every load.
     */
    val assistantItems = mutableListOf<ConversationRecord>()
    private val assistantLiveData = SafeLiveData<List<ConversationRecord>>()
    val assistantList: LiveData<List<ConversationRecord>> = assistantLiveData

    fun loadAssistantList() = viewModelScope.launch(Dispatchers.IO) {
        val kv = MMKV.defaultMMKV()
        UserStorage.getUserDetail(kv)?.let { userDetail ->
            val records = mIConversationRepository.queryAssistants(userDetail.id)
            // 按照出现次数多的排前面
            // 按照 assistantID 去重
            // 按照 assistantID 展示数据
            val frequencySorted = records.groupBy { it.assistantId }
                .entries.sortedByDescending { it.value.size }
                .flatMap { it.value } // 将每个分组的 ConversationRecord 对象展开为单个列表
                .distinctBy { it.assistantId } // 去重，确保每个 assistantId 只有一个 ConversationRecord 对象

            // sortedByDescending is stable, so ties keep the order in which groupBy first met each
            // id. distinctBy keeps each group's first record as the query returned it; records A1,
            // B1, A2 yield [A1, B1].
            assistantItems.clear()
            assistantItems.addAll(frequencySorted)
            // A copy is published so that clearing assistantItems on the next load does not change
            // a list observers already hold.
            assistantLiveData.update(assistantItems.toMutableList())
            // This is the same status LiveData the chat history load writes, so whichever load
            // finishes last decides it.
            statusLiveData().update(if (assistantItems.isEmpty()) {
                Status.EMPTY
            } else {
                Status.CONTENT
            })
        }
    }

    /**
     * clearAssistants runs on the caller's thread, before the reload is launched on IO.
     */
    fun clearAssistantList() {
        val kv = MMKV.defaultMMKV()
        UserStorage.getUserDetail(kv)?.let { userDetail ->
            mIConversationRepository.clearAssistants(userDetail.id)
            loadAssistantList()
        }
    }
}
