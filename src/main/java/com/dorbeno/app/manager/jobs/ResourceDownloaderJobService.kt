/*
 * Runs as a background job that fetches card offers and then downloads their images, videos and
 * audio files in turn. onStartJob builds the card offer use case, stops early when it reports
 * empty, and otherwise chains downloadImages, downloadVideos and downloadAudios through callbacks,
 * so each step starts only after the previous one calls back. The video and audio callbacks
 * continue the chain on both success and error. The chain ends with jobFinished(params, false),
 * either after audio or when no card offers are available.
 */
package com.dorbeno.app.manager.jobs

import android.app.job.JobParameters
import android.net.Uri
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.VideoMedia
import com.dorbeno.app.model.VideoPlayerUniversalComponent
import com.dorbeno.app.usecase.CardOfferMapUseCase
import com.dorbeno.app.usecase.DownloadUseCase
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.EnvironmentFlagUseCase
import com.dorbeno.app.usecase.ImageLoaderUseCase
import com.dorbeno.app.usecase.ResourceDownloadUseCaseImpl
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.usecase.VideoDownloadUseCase
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.utils.isTrue

class ResourceDownloaderJobService : BaseJobService() {
  /**
   * These four public lateinit fields are never assigned here, so they must be set before
   * onStartJob runs or reading them throws.
   */
  lateinit var imageLoaderUseCase: ImageLoaderUseCase
  lateinit var videoDownloadUseCase: VideoDownloadUseCase
  lateinit var audioDownloadUseCase: DownloadUseCase
  lateinit var isCopdUseCase: EnvironmentFlagUseCase
  /**
   * Assigned by createResourceDownloadUseCase, which onStartJob calls before anything reads this
   * field.
   */
  private lateinit var resourceDownloadUseCase: CardOfferMapUseCase

  private fun getCardOffers(params: JobParameters?, callback: (Collection<CardOffer>?) -> Unit) {
    // Null when params or extras are missing; Bundle.getBoolean gives false when the key is
    // absent.
    val skipFlag = params?.extras?.getBoolean("SKIP_DOWNLOADING_CARDS")
    // Reuse the card offers already held in memory instead of fetching them again
    if (skipFlag.isTrue()) {
      // If nothing is cached in memory, control falls through to the fetch below even when
      // skipping was requested.
      if (GlobalContext.cardOffersLiveData.value?.uncompletedCardOffers != null) {
        callback(GlobalContext.cardOffersLiveData.value?.uncompletedCardOffers)
        return
      }
    }

    // Passes on only the map's values, or null, which onStartJob treats as a failure to get cards.
    resourceDownloadUseCase.observeCardOffers {
      callback(it?.values)
    }
  }

  private fun createResourceDownloadUseCase() {
    resourceDownloadUseCase = ResourceDownloadUseCaseImpl(GlobalContext.kaiaApi, AppPreferences, isCopdUseCase)
  }

  override fun onStartJob(params: JobParameters?): Boolean {
    ErrorReporter.info("ResourceDownloaderJobService. Start job")
    createResourceDownloadUseCase()
    // Returning false tells the scheduler no work is pending, so jobFinished is not called on this
    // path.
    if (resourceDownloadUseCase.isEmpty()) {
      ErrorReporter.info("ResourceDownloaderJobService. Already loaded")
      return false
    }

    getCardOffers(params) { cardOffers ->
      if (cardOffers == null) {
        ErrorReporter.info("ResourceDownloaderJobService. Cannot get cards")
        jobFinished(params, false)
        return@getCardOffers
      }
      downloadImages(cardOffers) {
        downloadVideos(cardOffers) {
          downloadAudios(cardOffers) {
            // Runs only after all three download steps have called back.
            resourceDownloadUseCase.clear()
            ErrorReporter.info("ResourceDownloaderJobService. Finish")
            jobFinished(params, false)
          }
        }
      }

    }
    ErrorReporter.info("ResourceDownloaderJobService. Exit Start with true")
    // True tells the scheduler work continues asynchronously until jobFinished is called.
    return true
  }

  override fun onStopJob(params: JobParameters?): Boolean {
    ErrorReporter.info("ResourceDownloaderJobService. Stop job by the system")
    // False asks not to reschedule; downloads already started are not cancelled here.
    return false
  }

  private fun downloadImages(cardOffers: Collection<CardOffer>, callback: () -> Unit) {
    val physCardOffers = cardOffers.filter { it.card.type == CardType.PhysCard }

    imageLoaderUseCase.loadCardOffers(physCardOffers, ImageDownloadCallback(callback))
  }

  private fun downloadVideos(cardOffers: Collection<CardOffer>, callback: () -> Unit) {
    // A set, so entries that compare equal under VideoMedia's equality are requested once.
    val videos = mutableSetOf<VideoMedia>()
    val physCardOffers = cardOffers.filter { it.card.type == CardType.PhysCard }

    for (physCardOffer in physCardOffers) {
      val physSteps = physCardOffer.physStepOffers
      physSteps?.forEach {
        // Each exercise yields two entries for one file, in the BODY and BODY_LOOP folders; three
        // steps give up to six entries.
        videos.add(VideoMedia(it.physExercise.mediaFile, UriGenerator.MediaFolder.BODY))
        videos.add(VideoMedia(it.physExercise.mediaFile, UriGenerator.MediaFolder.BODY_LOOP))
      }
    }

    // Walks universal cards' screens and their components, skipping null lists, and keeps only
    // video player components.
    cardOffers
        .asSequence()
        .mapNotNull { if (it.card.type == CardType.UniversalCard) it.card.screens else null }
        .flatten()
        .mapNotNull { it.components }
        .flatten()
        .filterIsInstance<VideoPlayerUniversalComponent>()
        .forEach {
          val uri = Uri.parse(it.data.resourceUrl)
          val path = Utils.getFileName(uri)
          videos.add(VideoMedia(path, UriGenerator.MediaFolder.SCREEN_COMPONENT))
        }


    // With no videos the chain moves straight on to audio.
    if (videos.isEmpty()) {
      callback()
      return
    }

    videoDownloadUseCase.downloadVideos(videos.toList(), VideoDownloadCallback(callback))
  }

  private fun downloadAudios(cardOffers: Collection<CardOffer>, callback: () -> Unit) {
    val audios = cardOffers.filter { it.card.type == CardType.AudioCard }
    // With no audio cards the chain goes straight to its final step.
    if (audios.isEmpty()) {
      callback()
      return
    }
    audioDownloadUseCase.downloadCards(audios, AudioDownloadCallback(callback))
  }

  /**
   * Only onSuccess is overridden, so error handling comes from EmptyResultCallback.
   */
  class ImageDownloadCallback(private val callback: () -> Unit) : EmptyResultCallback<Unit>() {
    override fun onSuccess(data: Unit) {
      ErrorReporter.info("ResourceDownloaderJobService. Images were downloaded")
      callback()
    }
  }

  class VideoDownloadCallback(private val callback: () -> Unit) : Callback<Unit> {
    override fun onSuccess(data: Unit) {
      ErrorReporter.info("ResourceDownloaderJobService. Videos were downloaded")
      callback()
    }

    /**
     * Still calls back so audio downloads run and the job finishes despite a video failure.
     */
    override fun error(message: String?, t: Throwable?) {
      ErrorReporter.error("ResourceDownloaderJobService. Video resources downloading error.", t)
      callback()
    }
  }

  class AudioDownloadCallback(private val callback: () -> Unit) : Callback<Unit> {
    override fun onSuccess(data: Unit) {
      ErrorReporter.info("ResourceDownloaderJobService. Audios were downloaded")
      callback()
    }

    override fun error(message: String?, t: Throwable?) {
      ErrorReporter.error("ResourceDownloaderJobService. Audio resources downloading error.", t)
      callback()
    }
  }
}
