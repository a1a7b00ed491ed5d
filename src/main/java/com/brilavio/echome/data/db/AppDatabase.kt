/*
 * Provides one process-wide Room database for search history and exposes its DAO through get.
 */
package com.brilavio.echome.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [SearchHistoryEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        fun get(context: Context): AppDatabase {
            // INSTANCE is checked again under the lock so threads racing on first use build only
            // one database; applicationContext keeps an activity from being held.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "echome.db"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
