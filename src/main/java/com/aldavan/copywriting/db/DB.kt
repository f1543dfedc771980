/*
 * Holds one app-wide Room database named ChatAI, built on first access to the instance with the
 * global app context.
 */
package com.aldavan.copywriting.db

import androidx.room.Room
import com.aldavan.copywriting.app.App

class DB {

    companion object {
        val instance: DB by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DB() }
    }

    /**
     * allowMainThreadQueries turns off Room's check that rejects queries run on the main thread.
     */
    val database: AppDatabase = Room.databaseBuilder(
        App.mGlobalContext,
        AppDatabase::class.java,
        "ChatAI"
    ).allowMainThreadQueries().build()
}
