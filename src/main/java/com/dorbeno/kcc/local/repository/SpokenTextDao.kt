/*
 * Room data access for stored spoken-text recordings: it reads one language's rows, writes rows
 * that replace any with the same url key, and clears the whole table.
 */
package com.dorbeno.kcc.local.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SpokenTextDao {
    @Query("SELECT * FROM spoken_texts WHERE language = :language")
    suspend fun fetchByLanguage(language: String): List<SpokenTextEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(texts: List<SpokenTextEntity>)

    @Query("DELETE FROM spoken_texts")
    suspend fun deleteAll()
}
