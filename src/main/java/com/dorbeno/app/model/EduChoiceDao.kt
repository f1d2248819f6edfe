/*
 * Room access to edu_choice rows by dialog. insertAll uses Room's default ABORT strategy, so an id
 * that is already present makes the insert fail.
 */
package com.dorbeno.app.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EduChoiceDao {
    @Query("SELECT * FROM edu_choice WHERE edu_dialog_id = :eduDialogId") fun loadEduChoicesOfDialog(eduDialogId: Long): List<EduChoice>
    @Insert fun insertAll(eduChoices: List<EduChoice>)
    @Query("DELETE FROM edu_choice") fun deleteAll()
}
