/*
 * Keeps one Room database per process on appDatabase.db, whose entry DAO reads and writes the
 * key/value table.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.EntryDao

/**
 * Key/value entries (entryTable) in appDatabase.db.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract val entryDao: EntryDao

    companion object {
        private var instance: AppDatabase? = null

        /**
         * Being synchronized, two threads that both find no instance still build only one, and the
         * application context keeps the database from holding on to an activity.
         */
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "appDatabase.db").build()
            }
            return instance as AppDatabase
        }
    }
}
