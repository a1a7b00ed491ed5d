/*
 * Row type for the search_history table: one saved search keyword per user and type, with a
 * timestamp.
 */
package com.brilavio.echome.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "search_history",
    indices = [Index("user_id"), Index("type"), Index("ts")]
)
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "user_id") val userId: String,
    val type: String,
    val keyword: String,
    val ts: Long
)
