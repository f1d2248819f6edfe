/*
 * Fetches card offers through the API service, saves them with the persister and publishes them in
 * the global card-offer LiveData. loadCards only starts the request and calls offlineCallback when
 * the network is offline. loadCardOfferList suspends until the list arrives or a non-OK state is
 * reported. cards reads from the LiveData, so it reflects the last list posted by
 * updateCardOffers.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback.NetworkState
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetCardOffersUseCaseImpl(
    private val apiRepository: KaiaApiService,
    private val saveEduCardOffersToDbUseCase: CardOfferPersister
) : CardOffersUseCase {

    private fun requestCardOffers(
        onNetworkState: (result: NetworkState) -> Boolean,
        onSuccess: (cardOfferList: CardOfferList) -> Unit
    ) {
        // The Boolean each onNetworkState lambda returns is handed back to the API service.
        apiRepository.getCardOffersSync(onNetworkState, onSuccess)
    }

    override fun loadCards(offlineCallback: (() -> Unit)?) {
        requestCardOffers(
            onNetworkState = { state ->
                when (state) {
                    NetworkState.OFFLINE -> {
                        // Yields true only when the state is OFFLINE and a callback was given and
                        // called; otherwise false.
                        offlineCallback?.let {
                            it()
                            true
                        } ?: false
                    }
                    else -> false
                }

            },
            onSuccess = { cardOfferList: CardOfferList ->
                updateCardOffers(cardOfferList)
            }
        )
    }

    /**
     * Null until a list has been posted.
     */
    override val cards: Collection<CardOffer>? get() = GlobalContext.cardOffersLiveData.value?.uncompletedCardOffers

    /**
     * Resumes with null on any state other than OK, or with the list once it arrives.
     */
    override suspend fun loadCardOfferList(): CardOfferList? = suspendCoroutine { continuation ->
        requestCardOffers(
            onNetworkState = { state ->
                if (state != NetworkState.OK) {
                    continuation.resume(null)
                }
                state.isSuccessful() || state == NetworkState.OFFLINE
            },
            onSuccess = { cardOfferList: CardOfferList ->
                updateCardOffers(cardOfferList)
                continuation.resume(cardOfferList)
            }
        )
    }

    /**
     * Returns before saving; the list is posted only after the save, and only compatible offers
     * are saved while the whole list is posted.
     */
    override fun updateCardOffers(cardOfferList: CardOfferList) {
        GlobalScope.launch {
            saveEduCardOffersToDbUseCase.saveCardOffers(cardOfferList.compatibleCardOffers)
            GlobalContext.cardOffersLiveData.postValue(cardOfferList)
        }
    }
}
