/*
 * Preloads exercise media images, either for one list of step offers or for several card offers in
 * turn. Each loadImages call gets a new counter and marks the previous one cancelled, so an older
 * batch stops reporting success. Card offers are chained: the next card's batch starts from the
 * previous batch's success callback.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.data.repository.MediaImageLoader
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysStepOffer

class ImageLoaderUseCase(private val imageLoaderRepository: MediaImageLoader){

    private inner class LoaderCounter {
        private var loaded: Int = 0
        private var pending: Int = 0
        private var cancelled = false
        /**
         * Counts one finished image per call and returns true once that count equals the pending
         * count; with 3 pending, the third call returns true. A cancelled counter returns false
         * and stops counting.
         */
        fun isComplete(): Boolean {
            return if (cancelled)
                false
            else {
                ++loaded
                return loaded == pending
            }
        }
        fun addPending() {
            ++pending
        }

        fun setCancelled(cancelled: Boolean) {
            this.cancelled = cancelled
        }
    }

    private var currentCounter: LoaderCounter? = null

    private fun notifyIfAllLoaded(counter: LoaderCounter, callback: EmptyResultCallback<Unit>) {
        if (counter.isComplete()) {
            callback.onSuccess(Unit)
        }
    }

    private fun loadCardOffer(currentIndex: Int, cardOffers: List<CardOffer>, callback: EmptyResultCallback<Unit>) {
        // Every card offer is done, so the caller's callback fires once.
        if (currentIndex == cardOffers.size) {
            callback.onSuccess(Unit)
            return
        }

        val cardOffer = cardOffers[currentIndex]
        val physStepOffers = cardOffer.physStepOffers ?: emptyList()
        loadImages(physStepOffers, object : EmptyResultCallback<Unit>() {
            override fun onSuccess(data: Unit) {
                loadCardOffer(currentIndex + 1, cardOffers, callback)
            }
        })
    }

    fun loadImages(physStepOffers: List<PhysStepOffer>, callback: EmptyResultCallback<Unit>) {
        val counter = LoaderCounter()
        if (currentCounter != null) {
            // notify previous counter so it will be marked as cancelled
            currentCounter?.setCancelled(true)
        }
        currentCounter = counter
        for (offer in physStepOffers) {
            counter.addPending()
            imageLoaderRepository.loadImage(offer.physExercise.mediaFile) {
                notifyIfAllLoaded(counter, callback)
            }
        }
        // With no offers no load starts, so success is reported at once.
        if (physStepOffers.isEmpty()) {
            callback.onSuccess(Unit)
        }
    }

    fun loadCardOffers(physCardOffers: List<CardOffer>, useCaseCallback: EmptyResultCallback<Unit>) {
        loadCardOffer(0, physCardOffers, useCaseCallback)
    }
}
