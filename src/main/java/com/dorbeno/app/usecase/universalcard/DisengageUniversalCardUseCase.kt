/*
 * Reports to the server that a universal card offer was disengaged, stamped with the current local
 * time through toDate, and suspends the caller until the request reports its network state. It
 * returns true only for an OK or NO_CONTENT state. A separate callback refreshes repositories
 * through the card-completed use case with the flag it receives.
 */
package com.dorbeno.app.usecase.universalcard

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.UniversalCardDisengaged
import com.dorbeno.app.usecase.CardCompletedParams
import com.dorbeno.app.usecase.UpdateRepositoriesAfterCardCompleted
import com.dorbeno.app.utils.toDate
import java.time.LocalDateTime
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DisengageUniversalCardUseCase(
    private val updateRepositoriesAfterCardCompletedUseCase: UpdateRepositoriesAfterCardCompleted,
    private val apiRepository: KaiaApiService
) {
    suspend fun execute(
        offer: CardOffer,
    ): Boolean {
        // The coroutine stays suspended until the state callback runs, and that callback must
        // resume it only once, because a second resume throws IllegalStateException.
        return suspendCoroutine { cont ->
            val id = offer.id
            val now = LocalDateTime.now().toDate()

            apiRepository.postUniversalCardDisengaged(
                UniversalCardDisengaged(id, now), { state ->
                    val isSuccessful =
                        state == ApiCallback.NetworkState.OK || state == ApiCallback.NetworkState.NO_CONTENT
                    cont.resume(isSuccessful)
                    // The same flag is also returned to postUniversalCardDisengaged as the
                    // callback's result.
                    isSuccessful
                }) { updateMain ->
                updateRepositoriesAfterCardCompletedUseCase.updateRepositoriesAfterCardCompleted(
                    CardCompletedParams(updateMain, offer)
                )
            }
        }
    }
}
