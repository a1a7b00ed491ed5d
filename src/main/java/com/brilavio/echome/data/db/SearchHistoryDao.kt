/*
 * Room queries over search_history, always filtered by user and type, for inserting, newest-first
 * listing and bulk clearing.
 */
package com.brilavio.echome.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SearchHistoryDao {
    @Insert
    suspend fun insert(entity: SearchHistoryEntity)

    @Query(
        "SELECT * FROM search_history WHERE user_id = :userId AND type = :type ORDER BY ts DESC LIMIT :limit"
    )
    /**
     * Rows come back newest first by ts; with the default limit only the latest 20 searches are
     * returned.
     */
    suspend fun list(userId: String, type: String, limit: Int = 20): List<SearchHistoryEntity>

    @Query("DELETE FROM search_history WHERE user_id = :userId AND type = :type")
    suspend fun clear(userId: String, type: String)
}
