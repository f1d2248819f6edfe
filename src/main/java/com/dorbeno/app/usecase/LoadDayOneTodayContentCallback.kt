/*
 * Turns loaded day-one data into today's screen content, starting media downloads for every
 * exercise and building one display item per step offer.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.model.DayOne
import com.dorbeno.app.utils.UriGenerator

internal class LoadDayOneTodayContentCallback(
    private val useCase: IntegratedDayOneTodayUseCase,
    private val callback: (DayOneTodayContent?) -> Unit
): (DayOne?) -> Unit {
    override fun invoke(dayOne: DayOne?) {
        callback.invoke(
            if (dayOne != null) {
                // Download exercise media
                for (physStepOffer in dayOne.physStepOffers) {
                    // Each exercise's media file is requested twice, once with false and once with
                    // true as the second argument.
                    useCase.mediaDownloader.downloadMedia(physStepOffer.physExercise.mediaFile, false)
                    useCase.mediaDownloader.downloadMedia(physStepOffer.physExercise.mediaFile, true)
                }

                // Generate DayOneExerciseItem list
                val exercises = dayOne.physStepOffers.map {
                    // Image URLs point into the body folder for image media and are keyed by the
                    // exercise's media file name. The exercise text becomes the title.
                    DayOneExerciseItem(
                        imageUrl = UriGenerator.createMediaUri(
                            mediaType = UriGenerator.MediaType.IMAGE,
                            mediaFolder = UriGenerator.MediaFolder.BODY,
                            fileName = it.physExercise.mediaFile
                        ),
                        title = it.physExercise.text
                    )
                }
                DayOneTodayContent(exercises, dayOne)
            } else {
                // A null day-one gives null content and starts no downloads.
                null
            }
        )
    }
}
