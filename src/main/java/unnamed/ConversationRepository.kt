package unnamed

import com.aldavan.copywriting.bean.ChatHistoryDayItem
import com.aldavan.copywriting.db.DB
import com.aldavan.copywriting.network.response.ChatItem
import com.tencent.mmkv.MMKV
import java.util.Calendar

/**
 * The chat history kept on the device, over the Room DAO of the "ChatAI" database. assistantId 0
 * is the general chat; sizes are row caps.
 */
class ConversationRepository {
    private val dao: ConversationDao get() = DB.instance.database.getConversationDao()

    /**
     * Keeps a finished exchange for the logged-in user: the question (type 2) and the answer
     * (type 1), both at [createTime]. Nothing is kept when no one is logged in.
     */
    fun insertRecord(
        question: String,
        answer: String,
        createTime: Long,
        assistantId: Int = 0,
        assistantAvatar: String = "",
        assistantName: String = "",
        assistantTips: String = "",
    ) {
        val userId = UserStorage.getUserDetail(MMKV.defaultMMKV())?.id ?: return
        dao.insertRecord(ConversationRecord(assistantId, assistantAvatar, assistantName, assistantTips, ChatItem.TYPE_ASK, createTime, userId, question))
        dao.insertRecord(ConversationRecord(assistantId, assistantAvatar, assistantName, assistantTips, ChatItem.TYPE_REPLY, createTime, userId, answer))
    }

    fun loadOlderAssistantRecords(lastCreatedTime: Long, size: Int, assistantId: Int, userId: Int): List<ConversationRecord> =
        dao.loadAssistantRecordsBefore(lastCreatedTime, size, assistantId, userId)

    fun loadNewerAssistantRecords(lastCreatedTime: Long, size: Int, assistantId: Int, userId: Int): List<ConversationRecord> =
        dao.loadAssistantRecordsAfter(lastCreatedTime, size, assistantId, userId)

    fun loadOlderUserRecords(lastCreatedTime: Long, size: Int, userId: Int): List<ConversationRecord> =
        dao.loadGeneralRecordsBefore(lastCreatedTime, size, userId)

    fun loadNewerUserRecords(lastCreatedTime: Long, size: Int, userId: Int): List<ConversationRecord> =
        dao.loadGeneralRecordsAfter(lastCreatedTime, size, userId)

    /** The general chat's questions, newest first, [pageSize] from offset [start]. */
    fun queryChatDays(start: Int, pageSize: Int, userId: Int): List<ConversationRecord> =
        dao.loadGeneralType2Page(start, pageSize, userId)

    /** Every answer of the user's assistants, in no set order. */
    fun queryAssistants(userId: Int): List<ConversationRecord> = dao.loadAssistantRecordsByUser(userId)

    fun clearChats(userId: Int) = dao.deleteNonAssistantRecords(userId)

    fun clearAssistants(userId: Int) = dao.deleteAssistantRecords(userId)
}

/** The record as a day entry of the chat history: its date, its time of day and its text. */
fun ConversationRecord.toDayItem(): ChatHistoryDayItem {
    val calendar = Calendar.getInstance().apply { timeInMillis = createTime }
    return ChatHistoryDayItem(
        year = calendar.get(Calendar.YEAR),
        month = calendar.get(Calendar.MONTH) + 1,
        day = calendar.get(Calendar.DAY_OF_MONTH),
        timeStr = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
        content = content,
        time = createTime,
    )
}
