/*
 * Defines the Room database for the notification table, its schema migrations from version 1 up to
 * 4, and a lazily built single instance. getDatabase builds the database once under a lock and
 * registers all three migrations, so Room can chain them; a version 1 file runs 1→2, 2→3 and 3→4
 * in that order. Any upgrade with no registered path drops and recreates the tables instead. Each
 * migration is raw SQL against notificationTable.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.NotificationDao
import androidx.room.migration.Migration

abstract class NotificationDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of this abstract property when the database is built.
     */
    abstract val notificationDao: NotificationDao

    companion object {
        /**
         * Cached database; it is written only inside the synchronized getDatabase.
         */
        private var instance: NotificationDatabase? = null

        /**
         * Adds a nullable dId column; existing rows get NULL there.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val statement = StringBuilder().apply {
                    append("ALTER TABLE ")
                    append("notificationTable")
                    append(" ADD COLUMN dId TEXT")
                }.toString()

                database.execSQL(statement)
            }
        }

        /**
         * SQLite cannot change column constraints in place, so the table is rebuilt in four steps:
         * create, copy, drop, rename. The drop must follow the copy, and the rename can reuse the
         * old name only after the drop.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a new temporary table by copying existing records from the old table
                val createNewTableQuery = StringBuilder().apply {
                    append("CREATE TABLE IF NOT EXISTS ")
                    append("notificationTable_temporary")
                    // key is the primary key, and title, body, timeStamp and isRead are NOT NULL. An old row
                    // with NULL in any of them makes the INSERT fail and aborts the migration.
                    append(" (`key` TEXT PRIMARY KEY NOT NULL, `dId` TEXT, `title` TEXT NOT NULL, `body` TEXT NOT NULL,")
                    append("`timeStamp` INTEGER NOT NULL, `ctaType` TEXT, `ctaAction` TEXT, `mediaAttachmentUrl` TEXT, `cta1Type` TEXT, ")
                    append("`cta1Label` TEXT, `cta1Action` TEXT, `cta2Type` TEXT, `cta2Label` TEXT, ")
                    append("`cta2Action` TEXT, `isRead` INTEGER NOT NULL, `badge` TEXT,")
                    append(" `sound` TEXT, `category` TEXT, `languageCode` TEXT, `notificationIdentifier` TEXT,")
                    // The new id column is not in the copy list, so every copied row gets NULL id.
                    append(" `bigText` TEXT, `smallIcon` TEXT, `largeIcon` TEXT, `pageTitle` TEXT, `id` INTEGER)")
                }.toString()

                database.execSQL(createNewTableQuery)

                val copyDataToNewTableQuery = StringBuilder().apply {
                    append("INSERT INTO ")
                    append("notificationTable_temporary")
                    // The INSERT and SELECT column lists are matched by position, so both must
                    // keep the same order.
                    append("(key, dId, title, body, timeStamp, ctaType, ctaAction, mediaAttachmentUrl, cta1Type,")
                    append("cta1Label, cta1Action, cta2Type, cta2Label, cta2Action, isRead,")
                    append("badge, sound, category, languageCode, notificationIdentifier, bigText,")
                    append("smallIcon, largeIcon, pageTitle)")
                    append(" SELECT key, dId, title, body,timeStamp, ctaType, ctaAction, mediaAttachmentUrl, cta1Type,")
                    append("cta1Label, cta1Action, cta2Type, cta2Label, cta2Action, isRead,")
                    append("badge, sound, category, languageCode, notificationIdentifier, bigText,")
                    append("smallIcon, largeIcon, pageTitle FROM ")
                    append("notificationTable")
                }.toString()

                database.execSQL(copyDataToNewTableQuery)

                // Drop the original table
                database.execSQL("DROP TABLE notificationTable")

                // Rename the temporary table to the original table name
                database.execSQL("ALTER TABLE ${"notificationTable_temporary"} RENAME TO ${"notificationTable"}")
            }
        }

        /**
         * Adds three nullable columns; rows already stored get NULL in each.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE notificationTable ADD COLUMN recLoc TEXT")
                database.execSQL("ALTER TABLE notificationTable ADD COLUMN carrierCode TEXT")
                database.execSQL("ALTER TABLE notificationTable ADD COLUMN flightNo TEXT")
            }
        }


        /**
         * The lock keeps two threads from each building their own instance on first use.
         */
        @Synchronized
        fun getDatabase(context: Context): NotificationDatabase {
            // applicationContext is used so the cached instance does not hold a shorter-lived
            // context such as an Activity.
            if (instance == null) {
                instance =
                    Room.databaseBuilder(
                        context.applicationContext,
                        NotificationDatabase::class.java,
                        "notificationDatabase.db")
                        .fallbackToDestructiveMigration()
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .build()
            }
            // instance is non-null here, since it was set just above or on an earlier call.
            return instance as NotificationDatabase
        }


    }
}
