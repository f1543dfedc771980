/*
 * Pages through stored conversation records in two independent lists: the user's own messages and
 * one assistant's messages. Each load reads the current user from MMKV and takes a time cursor
 * from an edge of the list already held. It fetches up to LOAD_SIZE older or newer records, merges
 * them through a sorted set and publishes a copy. An empty list starts from startInfo.startTime,
 * so startInfo should be set before the first load.
 */
package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.LiveData
import com.aldavan.copywriting.bean.HistoryStartInfo
import com.tencent.mmkv.MMKV

import unnamed.BaseViewModel
import unnamed.ConversationRecord
import unnamed.ConversationRepository
import unnamed.UpdatableLiveData
import unnamed.UserStorage

class HistoryDetailViewModel : BaseViewModel() {
  private val mIConversationRepository by lazy {
    ConversationRepository()
  }

  /**
   * 开始信息
   */
  var startInfo = HistoryStartInfo(0, System.currentTimeMillis());



  /**
   * 用户聊天
   */
  var userList = listOf<ConversationRecord>()
    private set

  private val mutableUserList = UpdatableLiveData<List<ConversationRecord>>()

  val userListLiveData: LiveData<List<ConversationRecord>> = mutableUserList

  /**
   * AI聊天
   */
  private var assistantList = listOf<ConversationRecord>()

  private val mutableAssistantList = UpdatableLiveData<List<ConversationRecord>>()

  val assistantListLiveData: LiveData<List<ConversationRecord>> = mutableAssistantList

  /**
   * loadHistory 为 true 时加载更早的记录，否则加载更新的记录
   */
  fun loadAssistantList(loadHistory: Boolean) {
    // Without a stored user detail the load is skipped and both lists stay as they are.
    val userDetail = UserStorage.getUserDetail(MMKV.defaultMMKV()) ?: return
    // Older loads use the first record's createdTime and newer loads use the last record's, so the
    // list's sort order decides which edge is used.
    val lastCreatedTime = if (assistantList.isEmpty()) {
      startInfo.startTime
    } else if (loadHistory) {
      assistantList.first().createdTime
    } else assistantList.last().createdTime
    val list = if (loadHistory) mIConversationRepository.loadOlderAssistantRecords(
      lastCreatedTime = lastCreatedTime,
      size = LOAD_SIZE,
      assistantId = startInfo.assistantId,
      userId = userDetail.id
    ) else mIConversationRepository.loadNewerAssistantRecords(
      lastCreatedTime = lastCreatedTime,
      size = LOAD_SIZE,
      assistantId = startInfo.assistantId,
      userId = userDetail.id
    )
    // The sorted set drops records that compare equal to one already held, so an overlapping page
    // adds no duplicates.
    assistantList = sortedSetOf<ConversationRecord>().apply {
      addAll(assistantList)
      addAll(list)
    }.toList()

    // Observers get a new list object, not the field itself.
    mutableAssistantList.update(ArrayList(assistantList).toList())
  }

  /**
   * 加载更多的对话
   */
  fun loadUserList(loadHistory: Boolean) {
    // Same cursor and merge steps as loadAssistantList, but no assistant id is passed to the
    // repository.
    val userDetail = UserStorage.getUserDetail(MMKV.defaultMMKV()) ?: return
    val lastCreatedTime = if (userList.isEmpty()) {
      startInfo.startTime
    } else if (loadHistory) {
      userList.first().createdTime
    } else userList.last().createdTime
    val list = if (loadHistory) mIConversationRepository.loadOlderUserRecords(
      lastCreatedTime = lastCreatedTime,
      size = LOAD_SIZE,
      userId = userDetail.id
    ) else mIConversationRepository.loadNewerUserRecords(
      lastCreatedTime = lastCreatedTime,
      size = LOAD_SIZE,
      userId = userDetail.id
    )
    userList = sortedSetOf<ConversationRecord>().apply {
      addAll(userList)
      addAll(list)
    }.toList()

    mutableUserList.update(ArrayList(userList).toList())
  }

  companion object {
    /**
     * 每次加载的数据量
     */
    const val LOAD_SIZE = 10
  }

}
