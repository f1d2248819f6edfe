/*
 * Fetches spoken texts, texts and videos for a key from the API and converts each response item
 * into a domain model with its own mapper. The API and the mappers are constructor defaults, so
 * callers can pass other instances.
 */
package com.dorbeno.shared.kcc.remote.repository

import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts
import com.dorbeno.shared.kcc.domain.model.exercise.StaticVideo
import com.dorbeno.shared.kcc.domain.model.exercise.Text
import com.dorbeno.shared.kcc.remote.api.KaiaApi
import app.mapper.SpokenTextsMapper
import app.mapper.StaticVideoMapper
import app.mapper.TextMapper

class AssetRemoteSource(
    private val api: KaiaApi = KaiaApi,
    private val spokenTextsMapper: SpokenTextsMapper = SpokenTextsMapper(),
    private val textMapper: TextMapper = TextMapper(),
    private val videoMapper: StaticVideoMapper = StaticVideoMapper()
) {
    suspend fun getSpokenTexts(key: String): List<SpokenTexts> =
        api.getSpokenTexts(key).map { it.let(spokenTextsMapper::toSpokenTexts) }

    suspend fun getTexts(key: String): List<Text> =
        api.getTexts(key).map { textMapper.map(it) }

    /**
     * Uses mapNotNull, unlike the other two calls: any item the video mapper turns into null is
     * left out, so the list can be shorter than the response.
     */
    suspend fun getVideos(key: String): List<StaticVideo> =
        api.getVideos(key).mapNotNull { it.let(videoMapper::toStaticVideo) }
}
