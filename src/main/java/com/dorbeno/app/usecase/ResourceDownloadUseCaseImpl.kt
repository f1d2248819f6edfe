/*
 * Fetches card offers from the API on a background coroutine and hands them to the caller as a map
 * keyed by Long, or as null when a request reports a network state other than OK. The two small
 * overrides at the end delegate directly to the stored user preferences.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferList
import com.dorbeno.app.model.CardOfferTileContent
import com.dorbeno.app.model.TodayTilesGroupWrapper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResourceDownloadUseCaseImpl(
    private val apiRepository: KaiaApiService,
    private val sharedPreferencesRepository: UserPreferences,
    private val isCopdUseCase: EnvironmentFlagUseCase
) : CardOfferMapUseCase {

    override fun observeCardOffers(callback: (Map<Long, CardOffer>?) -> Unit) {
        // GlobalScope.launch runs on the default dispatcher and is tied to no caller lifecycle, so
        // the callback arrives off the main thread and may fire after the caller has gone.
        GlobalScope.launch {
            // COPD users load card offers directly, others collect them from the today tiles
            if (isCopdUseCase.isEnabled()) {
                apiRepository.getCardOffersSync({ networkState: ApiCallback.NetworkState ->
                    if (networkState != ApiCallback.NetworkState.OK) {
                        callback(null)
                    }
                    // The state handler returns true for every state, including after it has
                    // passed null to the callback.
                    true
                }, { cardOfferList: CardOfferList ->
                    callback(cardOfferList.uncompletedCardOffersMap)
                })
            } else {
                // Callers can get null from this state handler and a map from the success handler
                // below.
                apiRepository.getTodayTiles({ networkState: ApiCallback.NetworkState ->
                    if (networkState != ApiCallback.NetworkState.OK) {
                        callback(null)
                    }
                    true
                }, { todayTiles: TodayTilesGroupWrapper ->
                    val cardOffers = todayTiles.tileGroups
                        .flatMap { it.tiles }
                        .flatMap { it.content }
                        .filterIsInstance<CardOfferTileContent>()
                        .map { it.data }
                    // Only CardOfferTileContent entries survive, in tile order; for example, two
                    // groups holding three tiles with five contents, two of them card offers,
                    // yield a two-item list before CardOfferList builds the uncompleted map.
                    callback(CardOfferList(cardOffers).uncompletedCardOffersMap)
                })
            }
        }
    }

    /**
     * Returns the stored isSubscribed flag unchanged.
     */
    override fun isEmpty() = sharedPreferencesRepository.isSubscribed

    override fun clear() {
        sharedPreferencesRepository.logout()
    }
}
