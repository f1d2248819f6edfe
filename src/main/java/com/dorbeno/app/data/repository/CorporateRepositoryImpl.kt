/*
 * Loads one corporate record by its id by handing the lookup straight to the DAO and passing its
 * nullable result through.
 */
package com.dorbeno.app.data.repository

import com.dorbeno.app.model.Corporate
import com.dorbeno.app.model.CorporateDao

class CorporateRepositoryImpl(private val corporateDao: CorporateDao) : CorporateRepository {

    override suspend fun loadCorporate(id: Long): Corporate? = corporateDao.loadCorporateAsync(id)
}
