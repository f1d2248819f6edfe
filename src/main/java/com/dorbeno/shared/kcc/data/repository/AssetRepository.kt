/*
 * Serves exercise texts and videos per language. It reads the local store first. When that returns
 * null, it fetches from remote and saves the result under that language, so later calls hit the
 * local copy.
 */
package com.dorbeno.shared.kcc.data.repository

import app.exercise.ExerciseTextStore
import com.dorbeno.shared.kcc.remote.repository.AssetRemoteSource

class AssetRepository(
    private val remote: AssetRemoteSource = AssetRemoteSource(),
    private val local: ExerciseTextStore = ExerciseTextStore(),
) {
    suspend fun getSpokenTexts(language: String) = local.getTitles(language) ?: remote.getSpokenTexts(language).also { local.putTitles(it, language) }
    /**
     * The remote videos are turned into a List before caching, matching what the local store
     * holds.
     */
    suspend fun getStaticVideos(language: String) = local.getVideos(language) ?: remote.getVideos(language).toList().also { local.putVideos(it, language) }
    suspend fun getTexts(language: String) = local.getDescriptions(language) ?: remote.getTexts(language).also { local.putDescriptions(it, language) }
}
