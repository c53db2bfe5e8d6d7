/*
 * Keeps one Room database per process on globalListDatabase.db, a separate file from the app
 * database with the same key/value table reached through its entry DAO.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.EntryDao

/**
 * Key/value entries (entryTable) in globalListDatabase.db.
 */
abstract class GlobalListDatabase : RoomDatabase() {

    abstract val entryDao: EntryDao

    companion object {
        private var instance: GlobalListDatabase? = null

        /**
         * The lock makes the null check and the build one step, so concurrent first calls get the
         * same instance; the database is tied to the application context, not the caller's.
         */
        @Synchronized
        fun getInstance(context: Context): GlobalListDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, GlobalListDatabase::class.java, "globalListDatabase.db").build()
            }
            return instance as GlobalListDatabase
        }
    }
}
