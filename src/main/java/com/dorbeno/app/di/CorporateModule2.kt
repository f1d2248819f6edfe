/*
 * Wires the corporate chain in two steps: provideCorporateRepository wraps a CorporateDao in
 * CorporateRepositoryImpl, and provideCorporateUseCase wraps that repository in
 * CorporateUseCaseImpl. The repository therefore has to exist before the use case can be built.
 */
package com.dorbeno.app.di

import com.dorbeno.app.data.repository.CorporateRepository
import com.dorbeno.app.data.repository.CorporateRepositoryImpl
import com.dorbeno.app.model.CorporateDao
import com.dorbeno.app.usecase.CorporateUseCase
import com.dorbeno.app.usecase.CorporateUseCaseImpl

class CorporateModule2 {

    fun provideCorporateUseCase(corporateRepository: CorporateRepository): CorporateUseCase {
        return CorporateUseCaseImpl(corporateRepository)
    }

    fun provideCorporateRepository(corporateDao: CorporateDao): CorporateRepository {
        return CorporateRepositoryImpl(corporateDao)
    }


}
