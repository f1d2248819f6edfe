/*
 * Looks up the static video of one exercise for one screen type, running on the injected
 * dispatcher through the base use case.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.common.CoroutineUseCase
import com.dorbeno.shared.kcc.SharedKccApi
import com.dorbeno.shared.kcc.domain.model.exercise.Video
import koin.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher

class GetVideosForScreenUseCase(
    @DispatcherQualifier coroutineDispatcher: CoroutineDispatcher,
    private val sharedKccApi: SharedKccApi
) : CoroutineUseCase<Pair<String, String>, Video?>(coroutineDispatcher) {
    override suspend fun execute(parameters: Pair<String, String>): Video? {
        // Pair order matters: the first value is the exercise code, the second the video key.
        val (exerciseCode, type) = parameters
        val videos = sharedKccApi.getStaticVideos(exerciseCode)
        // The first entry whose key matches wins; null when nothing matches or the list is empty.
        return videos.firstOrNull { it.key == type }?.video
    }
}
