/*
 * Stores and reads ConversationRecord rows in a Room database on behalf of ConversationDao. The
 * constructor builds one insertion adapter and two reusable delete statements, and every call on
 * the instance shares them. Inserts and deletes each run in their own transaction. The loaders
 * bind parameters into a pooled RoomSQLiteQuery, walk the cursor, and build one ConversationRecord
 * per row. Rows are split by assistantId: positive ids are assistant rows and the general loaders
 * read only rows whose assistantId is 0. The timestamp loaders page through rows with non-empty
 * content in either direction, and one loader pages by row offset instead.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method blocks on the calling thread and returns only after the database work is done; none
 * of them are suspending or observable queries.
 */
public final class ConversationRecordDaoImpl implements ConversationDao {
    /**
     * Shared by the adapter, the prepared statements and every query, so all of them run against
     * this one database and its transactions.
     */
    public final RoomDatabase __db;
    /**
     * Reused for every call to deleteAssistantRecords. Each call must release it after use so the
     * next call can acquire it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAssistantRecords;
    public final SharedSQLiteStatement __preparedStmtOfDeleteNonAssistantRecords;
    /**
     * Builds the INSERT text once and binds each record's eight fields into the placeholders in
     * column order.
     */
    public final EntityInsertionAdapter<ConversationRecord> __recordInsertionAdapterOfConversationRecord;

    public ConversationRecordDaoImpl(RoomDatabase database) {
        this.__db = database;
        // The adapter is built before the delete statements, but they are independent, so the
        // order of these three assignments does not matter.
        this.__recordInsertionAdapterOfConversationRecord = new EntityInsertionAdapter<ConversationRecord>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, inserting a row whose key conflicts with an existing row
                // replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `ConversationRecord` (`assistantId`,`assistantAvatar`,`assistantName`,`assistantTips`,`type`,`createTime`,`userId`,`content`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Indexes 1 to 8 follow the column list of the INSERT. Adding or reordering a column
            // means shifting every later index here, in the query text and in the loaders'
            // constructor call.
            public void bind(SupportSQLiteStatement statement, ConversationRecord value) {
                statement.bindLong(1, value.getAssistantId());
                // Each nullable string field is bound as SQL NULL instead of a string, so a null
                // avatar, name, tips or content round-trips back to null when the loaders read it.
                if (value.getAssistantAvatar() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAssistantAvatar());
                }
                if (value.getAssistantName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAssistantName());
                }
                if (value.getAssistantTips() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAssistantTips());
                }
                // Numeric fields are always bound with bindLong, so int values such as type and
                // userId are widened to long.
                statement.bindLong(5, value.getType());
                statement.bindLong(6, value.getCreateTime());
                statement.bindLong(7, value.getUserId());
                if (value.getContent() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getContent());
                }
            }
        };
        this.__preparedStmtOfDeleteNonAssistantRecords = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the user's rows with assistantId 0 or below, which together with the
                // delete below splits the user's rows into two disjoint sets. For example, ids -1
                // and 0 go here and id 5 goes to the other statement.
                return "DELETE FROM ConversationRecord WHERE userId = ? AND assistantId <= 0";
            }
        };
        this.__preparedStmtOfDeleteAssistantRecords = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The counterpart for positive assistantId values. Calling both deletes for one
                // user removes all of that user's rows.
                return "DELETE FROM ConversationRecord WHERE userId = ? AND assistantId > 0";
            }
        };
    }

    /**
     * Returns an empty list because this DAO binds only strings and longs and needs no Room type
     * converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // unnamed.ConversationDao
    public void insertRecord(ConversationRecord record) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // It comes before beginTransaction so a misuse fails before any transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__recordInsertionAdapterOfConversationRecord.insert(record);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // unnamed.ConversationDao
    public void deleteAssistantRecords(int userId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts. The finally block
        // releases it on every path, including when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAssistantRecords.acquire();
        _stmt.bindLong(1, userId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing after endTransaction hands the compiled statement back for reuse. Skipping
            // it would force the next caller to compile a fresh statement.
            this.__preparedStmtOfDeleteAssistantRecords.release(_stmt);
        }
    }

    @Override // unnamed.ConversationDao
    public void deleteNonAssistantRecords(int userId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteNonAssistantRecords.acquire();
        _stmt.bindLong(1, userId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteNonAssistantRecords.release(_stmt);
        }
    }

    @Override // unnamed.ConversationDao
    public List<ConversationRecord> loadAssistantRecordsByUser(int userId) {
        String content;
        // The second argument of acquire is the placeholder count. It must match the number of
        // question marks, here 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationRecord WHERE assistantId > 0 AND userId = ? AND type =1", 1);
        _statement.bindLong(1, userId);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor into memory and with no cancellation signal.
        // The cursor must be closed, which the finally block does.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a schema rename fails here instead of returning
            // wrong data.
            int _cursorIndexOfAssistantId = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantId");
            int _cursorIndexOfAssistantAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantAvatar");
            int _cursorIndexOfAssistantName = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantName");
            int _cursorIndexOfAssistantTips = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantTips");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // Pre-sizes the list to the row count so it does not grow while rows are appended.
            List<ConversationRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only the text columns are checked with isNull. The integer columns are read
                // straight with getInt or getLong.
                String assistantAvatar = _cursor.isNull(_cursorIndexOfAssistantAvatar) ? null : _cursor.getString(_cursorIndexOfAssistantAvatar);
                String assistantName = _cursor.isNull(_cursorIndexOfAssistantName) ? null : _cursor.getString(_cursorIndexOfAssistantName);
                String assistantTips = _cursor.isNull(_cursorIndexOfAssistantTips) ? null : _cursor.getString(_cursorIndexOfAssistantTips);
                int aId = _cursor.getInt(_cursorIndexOfAssistantId);
                long createTime = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                int recordUserId = _cursor.getInt(_cursorIndexOfUserId);
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    content = null;
                } else {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                // The constructor arguments follow the insert's column order: assistantId, avatar,
                // name, tips, type, createTime, userId, content. Type is read inline here, not
                // into a local.
                _result.add(new ConversationRecord(aId, assistantAvatar, assistantName, assistantTips, _cursor.getInt(_cursorIndexOfType), createTime, recordUserId, content));
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor before releasing the statement returns the pooled query object
            // only after its results are no longer in use.
            _statement.release();
        }
    }

    @Override // unnamed.ConversationDao
    public List<ConversationRecord> loadAssistantRecordsAfter(long timeStamp, int limit, int assistantId, int userId) {
        String content;
        // The content filter excludes both NULL and empty text, so records saved without content
        // never reach the caller even though insertRecord stores them.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationRecord WHERE assistantId = ? AND userId = ? AND createTime >= ? AND content IS NOT NULL AND content <> '' ORDER BY createTime ASC LIMIT ?", 4);
        // Placeholders are numbered by position in the SQL, so the binding order here differs from
        // the method's parameter order.
        _statement.bindLong(1, assistantId);
        _statement.bindLong(2, userId);
        _statement.bindLong(3, timeStamp);
        _statement.bindLong(4, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfAssistantId = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantId");
            int _cursorIndexOfAssistantAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantAvatar");
            int _cursorIndexOfAssistantName = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantName");
            int _cursorIndexOfAssistantTips = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantTips");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            List<ConversationRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String assistantAvatar = _cursor.isNull(_cursorIndexOfAssistantAvatar) ? null : _cursor.getString(_cursorIndexOfAssistantAvatar);
                String assistantName = _cursor.isNull(_cursorIndexOfAssistantName) ? null : _cursor.getString(_cursorIndexOfAssistantName);
                String assistantTips = _cursor.isNull(_cursorIndexOfAssistantTips) ? null : _cursor.getString(_cursorIndexOfAssistantTips);
                int aId = _cursor.getInt(_cursorIndexOfAssistantId);
                long createTime = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                int recordUserId = _cursor.getInt(_cursorIndexOfUserId);
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    content = null;
                } else {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                _result.add(new ConversationRecord(aId, assistantAvatar, assistantName, assistantTips, _cursor.getInt(_cursorIndexOfType), createTime, recordUserId, content));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // unnamed.ConversationDao
    public List<ConversationRecord> loadAssistantRecordsBefore(long timeStamp, int limit, int assistantId, int userId) {
        String content;
        // Both bounds are inclusive, so a row stamped exactly at the boundary comes back from both
        // the Before and After loaders when the caller reuses the same timeStamp.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationRecord WHERE assistantId = ? AND userId = ? AND createTime <= ? AND content IS NOT NULL AND content <> '' ORDER BY createTime DESC LIMIT ? ", 4);
        _statement.bindLong(1, assistantId);
        _statement.bindLong(2, userId);
        _statement.bindLong(3, timeStamp);
        // The limit is bound as a value, not spliced into the SQL text, so the same query string
        // serves every page size.
        _statement.bindLong(4, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfAssistantId = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantId");
            int _cursorIndexOfAssistantAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantAvatar");
            int _cursorIndexOfAssistantName = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantName");
            int _cursorIndexOfAssistantTips = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantTips");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            List<ConversationRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String assistantAvatar = _cursor.isNull(_cursorIndexOfAssistantAvatar) ? null : _cursor.getString(_cursorIndexOfAssistantAvatar);
                String assistantName = _cursor.isNull(_cursorIndexOfAssistantName) ? null : _cursor.getString(_cursorIndexOfAssistantName);
                String assistantTips = _cursor.isNull(_cursorIndexOfAssistantTips) ? null : _cursor.getString(_cursorIndexOfAssistantTips);
                int aId = _cursor.getInt(_cursorIndexOfAssistantId);
                long createTime = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                int recordUserId = _cursor.getInt(_cursorIndexOfUserId);
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    content = null;
                } else {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                _result.add(new ConversationRecord(aId, assistantAvatar, assistantName, assistantTips, _cursor.getInt(_cursorIndexOfType), createTime, recordUserId, content));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // unnamed.ConversationDao
    public List<ConversationRecord> loadGeneralRecordsAfter(long timeStamp, int limit, int userId) {
        String content;
        // Only assistantId 0 is matched here, not the whole range of 0 or below that
        // deleteNonAssistantRecords removes.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationRecord WHERE assistantId = 0 AND userId = ? AND createTime >= ? AND content IS NOT NULL AND content <> '' ORDER BY createTime ASC LIMIT ?", 3);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, timeStamp);
        // limit fills the LIMIT placeholder. For example, 20 returns at most the 20 oldest
        // qualifying rows at or after timeStamp.
        _statement.bindLong(3, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The mapping below repeats the loaders above, so any change to the record's columns
            // must be made in every loader.
            int _cursorIndexOfAssistantId = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantId");
            int _cursorIndexOfAssistantAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantAvatar");
            int _cursorIndexOfAssistantName = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantName");
            int _cursorIndexOfAssistantTips = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantTips");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            List<ConversationRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String assistantAvatar = _cursor.isNull(_cursorIndexOfAssistantAvatar) ? null : _cursor.getString(_cursorIndexOfAssistantAvatar);
                String assistantName = _cursor.isNull(_cursorIndexOfAssistantName) ? null : _cursor.getString(_cursorIndexOfAssistantName);
                String assistantTips = _cursor.isNull(_cursorIndexOfAssistantTips) ? null : _cursor.getString(_cursorIndexOfAssistantTips);
                int aId = _cursor.getInt(_cursorIndexOfAssistantId);
                long createTime = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                int recordUserId = _cursor.getInt(_cursorIndexOfUserId);
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    content = null;
                } else {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                _result.add(new ConversationRecord(aId, assistantAvatar, assistantName, assistantTips, _cursor.getInt(_cursorIndexOfType), createTime, recordUserId, content));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // unnamed.ConversationDao
    public List<ConversationRecord> loadGeneralRecordsBefore(long timeStamp, int limit, int userId) {
        String content;
        // The ORDER BY and LIMIT mean that with many rows at equal createTime, the rows that land
        // inside the limit are not fixed by this query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationRecord WHERE assistantId = 0 AND userId = ? AND createTime <= ? AND content IS NOT NULL AND content <> '' ORDER BY createTime DESC LIMIT ? ", 3);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, timeStamp);
        // Placeholder 3 is the LIMIT here, while placeholder 2 holds the timestamp bound.
        _statement.bindLong(3, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfAssistantId = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantId");
            int _cursorIndexOfAssistantAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantAvatar");
            int _cursorIndexOfAssistantName = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantName");
            int _cursorIndexOfAssistantTips = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantTips");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            List<ConversationRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String assistantAvatar = _cursor.isNull(_cursorIndexOfAssistantAvatar) ? null : _cursor.getString(_cursorIndexOfAssistantAvatar);
                String assistantName = _cursor.isNull(_cursorIndexOfAssistantName) ? null : _cursor.getString(_cursorIndexOfAssistantName);
                String assistantTips = _cursor.isNull(_cursorIndexOfAssistantTips) ? null : _cursor.getString(_cursorIndexOfAssistantTips);
                int aId = _cursor.getInt(_cursorIndexOfAssistantId);
                long createTime = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                int recordUserId = _cursor.getInt(_cursorIndexOfUserId);
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    content = null;
                } else {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                _result.add(new ConversationRecord(aId, assistantAvatar, assistantName, assistantTips, _cursor.getInt(_cursorIndexOfType), createTime, recordUserId, content));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // unnamed.ConversationDao
    public List<ConversationRecord> loadGeneralType2Page(int start, int pageSize, int userId) {
        String content;
        // Unlike the timestamp loaders, this query does not filter on content, so rows with null
        // or empty content are included.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationRecord WHERE assistantId = 0 AND userId = ? AND type = 2 ORDER BY createTime DESC LIMIT ? OFFSET ?", 3);
        _statement.bindLong(1, userId);
        // pageSize goes into placeholder 2 and start into placeholder 3 because LIMIT comes before
        // OFFSET in the SQL. Swapping these two binds would swap page size and offset.
        _statement.bindLong(2, pageSize);
        _statement.bindLong(3, start);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfAssistantId = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantId");
            int _cursorIndexOfAssistantAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantAvatar");
            int _cursorIndexOfAssistantName = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantName");
            int _cursorIndexOfAssistantTips = CursorUtil.getColumnIndexOrThrow(_cursor, "assistantTips");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // Sized from the cursor's row count, which is at most pageSize for this query.
            List<ConversationRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String assistantAvatar = _cursor.isNull(_cursorIndexOfAssistantAvatar) ? null : _cursor.getString(_cursorIndexOfAssistantAvatar);
                String assistantName = _cursor.isNull(_cursorIndexOfAssistantName) ? null : _cursor.getString(_cursorIndexOfAssistantName);
                String assistantTips = _cursor.isNull(_cursorIndexOfAssistantTips) ? null : _cursor.getString(_cursorIndexOfAssistantTips);
                int aId = _cursor.getInt(_cursorIndexOfAssistantId);
                long createTime = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
                int recordUserId = _cursor.getInt(_cursorIndexOfUserId);
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    content = null;
                } else {
                    content = _cursor.getString(_cursorIndexOfContent);
                }
                _result.add(new ConversationRecord(aId, assistantAvatar, assistantName, assistantTips, _cursor.getInt(_cursorIndexOfType), createTime, recordUserId, content));
            }
            // The returned list is a new ArrayList built from this cursor alone, so callers can
            // change it without touching the database.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
