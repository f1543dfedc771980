package com.aldavan.copywriting.db;

import androidx.room.RoomDatabase;

import unnamed.ConversationDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Room builds the subclass that supplies this DAO for conversation records.
     */
    public abstract ConversationDao getConversationDao();
}
