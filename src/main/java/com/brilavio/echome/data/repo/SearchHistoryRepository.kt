/*
 * Wraps the search-history DAO so callers pass plain strings; add stamps each entry with the
 * current wall-clock time, which list later uses for newest-first ordering.
 */
package com.brilavio.echome.data.repo

import android.content.Context
import com.brilavio.echome.data.db.AppDatabase
import com.brilavio.echome.data.db.SearchHistoryDao
import com.brilavio.echome.data.db.SearchHistoryEntity

class SearchHistoryRepository private constructor(private val dao: SearchHistoryDao) {

    /**
     * Every call inserts a new row, so searching the same keyword twice stores a duplicate.
     */
    suspend fun add(userId: String, type: String, keyword: String) {
        dao.insert(
            SearchHistoryEntity(
                userId = userId,
                type = type,
                keyword = keyword,
                ts = System.currentTimeMillis()
            )
        )
    }

    suspend fun list(userId: String, type: String, limit: Int = 20): List<SearchHistoryEntity> =
        dao.list(userId, type, limit)

    suspend fun clear(userId: String, type: String) = dao.clear(userId, type)

    companion object {
        // Creates a new repository on each call, but they all share the single database from
        // AppDatabase.get.
        fun get(context: Context): SearchHistoryRepository {
            return SearchHistoryRepository(AppDatabase.get(context).searchHistoryDao())
        }
    }
}
