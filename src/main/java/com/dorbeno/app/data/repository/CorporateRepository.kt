package com.dorbeno.app.data.repository

import com.dorbeno.app.model.Corporate

/**
 * Corporates as stored in the app database.
 */
interface CorporateRepository {
    suspend fun loadCorporate(id: Long): Corporate?
}
