/*
 * Loads a corporate record by id through the repository, suspending until it returns and passing
 * on a null result as is.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.data.repository.CorporateRepository
import com.dorbeno.app.model.Corporate

class CorporateUseCaseImpl(
    private val corporateRepository: CorporateRepository
) : CorporateUseCase {
    override suspend fun getCorporate(id: Long): Corporate? {
        return corporateRepository.loadCorporate(id)
    }
}
