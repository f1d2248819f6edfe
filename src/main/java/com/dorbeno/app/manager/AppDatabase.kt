package com.dorbeno.app.manager

import androidx.room.RoomDatabase
import com.dorbeno.app.model.ChatMessageDao
import com.dorbeno.app.model.CorporateDao
import com.dorbeno.app.model.EduChoiceDao
import com.dorbeno.app.model.EduDialogDao
import com.dorbeno.app.model.EduMessageDao

/**
 * The Room database for this app.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the bodies of these abstract DAO accessors.
     */
    abstract fun corporateDao(): CorporateDao
    abstract fun eduChoiceDao(): EduChoiceDao
    abstract fun eduMessageDao(): EduMessageDao
    abstract fun eduDialogDao(): EduDialogDao
    abstract fun chatMessageDao(): ChatMessageDao
}
