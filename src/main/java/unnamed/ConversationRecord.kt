package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One stored chat message of a user. [assistantId] 0 is the general chat, above zero an
 * assistant; [type] 2 is the user's question, 1 the answer. Records sort by [createTime], a
 * question before an answer of the same time.
 */
@Entity(primaryKeys = ["type", "createTime", "userId"])
data class ConversationRecord(
    @ColumnInfo(defaultValue = "0") val assistantId: Int = 0,
    @ColumnInfo(defaultValue = "") val assistantAvatar: String = "",
    @ColumnInfo(defaultValue = "") val assistantName: String = "",
    @ColumnInfo(defaultValue = "") val assistantTips: String = "",
    @ColumnInfo(defaultValue = "2") val type: Int = 2,
    @ColumnInfo(defaultValue = "0") val createTime: Long = 0,
    @ColumnInfo(defaultValue = "0") val userId: Int = 0,
    @ColumnInfo(defaultValue = "") val content: String = "",
) : Comparable<ConversationRecord> {
    val createdTime: Long get() = createTime

    override fun compareTo(other: ConversationRecord): Int =
        compareValuesBy(this, other, { it.createTime }, { -it.type }, { it.userId })
}
