/*
 * Room DAO over the ConversationRecord table, where every query is scoped by userId and split by
 * assistantId: 0 for the general chat, above zero for assistants.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Conversation records; ConversationRecordDaoImpl holds the statements. */
@Dao
interface ConversationDao {
    /**
     * The primary key is (type, createTime, userId), so an inserted record that shares those three
     * values with a stored one replaces it, whatever its assistantId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(record: ConversationRecord)

    @Query("DELETE FROM ConversationRecord WHERE userId = :userId AND assistantId > 0")
    fun deleteAssistantRecords(userId: Int)

    /**
     * Matches assistantId 0 and anything below it, while the general-chat loads below read only
     * assistantId = 0.
     */
    @Query("DELETE FROM ConversationRecord WHERE userId = :userId AND assistantId <= 0")
    fun deleteNonAssistantRecords(userId: Int)

    @Query("SELECT * FROM ConversationRecord WHERE assistantId > 0 AND userId = :userId AND type =1")
    fun loadAssistantRecordsByUser(userId: Int): List<ConversationRecord>

    /**
     * Both time bounds are inclusive, so paging from a record's createTime returns that record
     * again. Rows with null or empty content are skipped. The after-queries return oldest first;
     * the before-queries return newest first.
     */
    @Query("SELECT * FROM ConversationRecord WHERE assistantId = :assistantId AND userId = :userId AND createTime >= :timeStamp AND content IS NOT NULL AND content <> '' ORDER BY createTime ASC LIMIT :limit")
    fun loadAssistantRecordsAfter(timeStamp: Long, limit: Int, assistantId: Int, userId: Int): List<ConversationRecord>

    @Query("SELECT * FROM ConversationRecord WHERE assistantId = :assistantId AND userId = :userId AND createTime <= :timeStamp AND content IS NOT NULL AND content <> '' ORDER BY createTime DESC LIMIT :limit ")
    fun loadAssistantRecordsBefore(timeStamp: Long, limit: Int, assistantId: Int, userId: Int): List<ConversationRecord>

    @Query("SELECT * FROM ConversationRecord WHERE assistantId = 0 AND userId = :userId AND createTime >= :timeStamp AND content IS NOT NULL AND content <> '' ORDER BY createTime ASC LIMIT :limit")
    fun loadGeneralRecordsAfter(timeStamp: Long, limit: Int, userId: Int): List<ConversationRecord>

    @Query("SELECT * FROM ConversationRecord WHERE assistantId = 0 AND userId = :userId AND createTime <= :timeStamp AND content IS NOT NULL AND content <> '' ORDER BY createTime DESC LIMIT :limit ")
    fun loadGeneralRecordsBefore(timeStamp: Long, limit: Int, userId: Int): List<ConversationRecord>

    /**
     * OFFSET paging over the type 2 records only, newest first. For example, start 20 with
     * pageSize 10 yields the 21st to 30th newest.
     */
    @Query("SELECT * FROM ConversationRecord WHERE assistantId = 0 AND userId = :userId AND type = 2 ORDER BY createTime DESC LIMIT :pageSize OFFSET :start")
    fun loadGeneralType2Page(start: Int, pageSize: Int, userId: Int): List<ConversationRecord>
}
