package com.dorbeno.app.usecase

import com.dorbeno.app.model.Corporate

/**
 * Use case for corporate related actions.
 */
interface CorporateUseCase {

    /**
     * Loads [Corporate] by its id.
     * @param corporateId Identifier of [Corporate].
     * @return [Corporate] by specified id.
     */
    suspend fun getCorporate(corporateId: Long): Corporate?
}
