/*
 * Room access to edu_dialog rows. The lookup by id returns an empty list when nothing matches, and
 * inserts replace any row with the same id.
 */
package com.dorbeno.app.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EduDialogDao {
    @Query("SELECT * FROM edu_dialog WHERE id = :eduDialogId") fun loadEduDialogsById(eduDialogId: Long): List<EduDialog>
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(eduDialogs: List<EduDialog>)
    @Query("DELETE FROM edu_dialog") fun deleteAll()
}
