/*
 * Room database at schema version 1 with one entity, ConversationRecord. That table is reached
 * through the DAO accessor.
 */
package com.aldavan.copywriting.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.ConversationDao;
import unnamed.ConversationRecord;

@Database(entities = {ConversationRecord.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ConversationDao getConversationDao();
}
