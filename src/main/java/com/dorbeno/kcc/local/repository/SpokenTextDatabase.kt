/*
 * Declares a Room database at schema version 1 containing the spoken text entity table and
 * exposing its DAO, with DB_NAME as the database name constant.
 */
package com.dorbeno.kcc.local.repository

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    version = 1,
    entities = [SpokenTextEntity::class]
)
internal abstract class SpokenTextDatabase: RoomDatabase() {

    abstract fun getSpokenTextDao(): SpokenTextDao

    companion object {
        const val DB_NAME = "spoken_texts_db"
    }
}
