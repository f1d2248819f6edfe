/*
 * Room queries over the corporate table. The list queries sort by title ascending, and the
 * shown-in-list ones also require isShownInList to be true.
 */
package com.dorbeno.app.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CorporateDao {
    @Query("SELECT * FROM corporate WHERE (isShownInList = true) AND :country IN (countries) ORDER BY title ASC") fun loadAllForCountryIsShownInList(country: String): List<Corporate>
    @Query("SELECT * FROM corporate WHERE isShownInList = true ORDER BY title ASC") fun loadAllIsShownInList(): List<Corporate>
    @Query("SELECT * FROM corporate WHERE id = :corporateId")
    fun loadCorporate(corporateId: Long): Corporate?
    @Query("SELECT * FROM corporate WHERE id = :corporateId")
    suspend fun loadCorporateAsync(corporateId: Long): Corporate?
    @Query("SELECT * FROM corporate WHERE `key` = :corporateKey")
    fun loadCorporateByKey(corporateKey: String?): Corporate?
    @Query("SELECT * FROM corporate ORDER BY title ASC") fun loadAll(): List<Corporate>
    /**
     * A row whose id already exists is replaced instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(corporates: List<Corporate>)
    @Query("DELETE FROM corporate") fun deleteAll()
}
