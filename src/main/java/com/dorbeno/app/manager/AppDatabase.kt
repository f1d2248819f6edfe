/*
 * Declares the Room database over five entity tables at schema version 9; Room generates the
 * concrete class and each DAO returned by the abstract accessors.
 */
package com.dorbeno.app.manager

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dorbeno.app.model.ChatMessage
import com.dorbeno.app.model.ChatMessageDao
import com.dorbeno.app.model.Corporate
import com.dorbeno.app.model.CorporateDao
import com.dorbeno.app.model.EduChoice
import com.dorbeno.app.model.EduChoiceDao
import com.dorbeno.app.model.EduDialog
import com.dorbeno.app.model.EduDialogDao
import com.dorbeno.app.model.EduMessage
import com.dorbeno.app.model.EduMessageDao

/**
 * The Room database for this app.
 */
@Database(
    entities = [ChatMessage::class, EduDialog::class, EduChoice::class, EduMessage::class, Corporate::class],
    version = 9
)
/**
 * Changing any listed entity's schema needs a higher version, or Room refuses to open an existing
 * database.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun corporateDao(): CorporateDao
    abstract fun eduChoiceDao(): EduChoiceDao
    abstract fun eduMessageDao(): EduMessageDao
    abstract fun eduDialogDao(): EduDialogDao
    abstract fun chatMessageDao(): ChatMessageDao
}
