package com.dorbeno.kcc.local.repository

import androidx.room.Entity

/**
 * One recording of a spoken text in one language; the recording's url is the key.
 */
@Entity(tableName = "spoken_texts", primaryKeys = ["url"])
data class SpokenTextEntity(
    val id: Int,
    val key: String,
    val language: String,
    val url: String,
    val updatedAt: String,
)
