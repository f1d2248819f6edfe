/*
 * Fetches the audio for cards through a download repository, with retries and error reporting.
 * Each request builds a media URI from the card's sound file and a seconds variant, then submits
 * an AudioCacheTask whose callback either hands back cached data, retries, or gives up. A batch
 * call keeps only audio cards and downloads them one at a time, starting the next only after the
 * previous one succeeds. Cancelling uses the same URI building, so the cancelled task matches the
 * submitted one.
 */
package com.dorbeno.app.usecase

import android.net.Uri
import com.dorbeno.app.data.repository.DownloadRepository
import com.dorbeno.app.data.repository.downloadertask.AudioCacheData
import com.dorbeno.app.data.repository.downloadertask.AudioCacheTask
import com.dorbeno.app.model.Card
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.MediaUriProvider
import com.dorbeno.app.utils.UriGenerator
import java.net.ConnectException

class AudioDownloadUseCaseImpl(private val downloadRepository: DownloadRepository,
                               private val uriGeneratorRepository: MediaUriProvider) : DownloadUseCase {
    private fun buildAudioUri(card: Card, secondsVariant: Int): Uri {
        // For example, soundFile "breath" with variant 60 gives file id "breath-60", so each
        // variant of a card has its own cached file.
        val untrackedFileId = card.soundFile + "-" + secondsVariant
        return uriGeneratorRepository.createMediaUri(UriGenerator.MediaType.AUDIO, UriGenerator.MediaFolder.MIND, untrackedFileId)
    }

    private var cancelled = false

    private fun downloadAudio(
        card: Card,
        secondsVariant: Int,
        priorityDownload: Boolean,
        callback: ((AudioCacheData?) -> Unit)? = null,
        recursiveIndex: Int = 0
    ) {
        val uri = buildAudioUri(card, secondsVariant)
        // The callback runs on whatever thread the repository uses, so the retry sleep and the
        // recursive resubmit below both run there.
        downloadRepository.submit(AudioCacheTask(uri) { cachedAudio ->
            if (cachedAudio != null) {
                callback?.invoke(cachedAudio)
            } else if (cancelled) {
            } else if (recursiveIndex < 10) {
                // retry after 20 seconds
                Thread.sleep(20L * 1000)
                downloadAudio(card, secondsVariant, priorityDownload, callback, recursiveIndex + 1)
            } else {
                // When the caller gets null, the failure has already been retried the full number
                // of times.
                callback?.invoke(null)
                //DontThrowException
                ErrorReporter.report(ConnectException("Cannot download $uri"))
            }
        })
    }

    private fun downloadAudioCardsRecursively(
        index: Int,
        audioCards: List<CardOffer>,
        callback: Callback<Unit>?
    ) {
        // An empty list reaches this branch at once, so success is reported with no download.
        if (index == audioCards.size) {
            callback?.onSuccess(Unit)
        } else {
            val card = audioCards[index].card
            // The batch always uses the card's default variant and a non-priority request.
            downloadAudio(card, card.defaultSecondsVariant, false, { cachedAudio ->
                if (cachedAudio == null) {
                    // The batch stops at the first card that fails, so later cards are never
                    // requested and onSuccess is not called.
                    callback?.error("Cannot download audio ${card.id}")
                } else {
                    ErrorReporter.log("Audio downloaded ${cachedAudio.fileUri}")
                    downloadAudioCardsRecursively(index + 1, audioCards, callback)
                }
            })
        }
    }

    override fun setSecondsVariant(card: Card, secondsVariant: Int) {
        val uri = buildAudioUri(card, secondsVariant)

        // A new task built from the same URI is passed, so the repository has to match tasks by
        // URI and not by instance.
        downloadRepository.cancel(AudioCacheTask(uri))
    }

    override fun downloadCards(cards: Collection<CardOffer>, callback: Callback<Unit>?) {
        val audioCards = mutableListOf<CardOffer>()
        for (cardWrapper in cards) {
            // Only the order of the incoming collection decides the download order.
            if (cardWrapper.card.type == CardType.AudioCard) {
                audioCards.add(cardWrapper)
            }
        }
        downloadAudioCardsRecursively(0, audioCards, callback)
    }

    override fun observeDownload(url: String, callback: ((AudioCacheData?) -> Unit)?) {
        // The URL is used as given rather than built from a card, so it need not follow the
        // soundFile-variant naming.
        downloadRepository.submit(AudioCacheTask(Uri.parse(url)) {
            callback?.invoke(it)
        })
    }

    override fun downloadAudioCard(
        card: Card,
        secondsVariant: Int,
        priorityDownload: Boolean,
        callback: ((AudioCacheData?) -> Unit)?
    ) {
        downloadAudio(card, secondsVariant, priorityDownload, callback, 0)
    }
}
