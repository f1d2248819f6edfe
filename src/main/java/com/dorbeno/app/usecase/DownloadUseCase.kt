package com.dorbeno.app.usecase

import com.dorbeno.app.data.repository.downloadertask.AudioCacheData
import com.dorbeno.app.model.Card
import com.dorbeno.app.model.CardOffer

interface DownloadUseCase {
    fun observeDownload(downloadUrl: String, onDownloadStarted: ((AudioCacheData?) -> Unit)?)
    fun downloadCards(cards: Collection<CardOffer>, onAudioCardsDownloaded: Callback<Unit>?)

    /**
     * An omitted secondsVariant is the card's default, an omitted wait is false and an omitted
     * observer is null.
     */
    fun downloadAudioCard(
        card: Card,
        secondsVariant: Int = card.defaultSecondsVariant,
        wait: Boolean = false,
        observer: ((AudioCacheData?) -> Unit)? = null
    )
    fun setSecondsVariant(card: Card, secondsVariant: Int)
}
