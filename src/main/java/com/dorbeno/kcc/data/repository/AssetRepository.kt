/*
 * Looks up localized texts and spoken texts for a country from the shared API, fetching the full
 * list again on every call and selecting by key.
 */
package com.dorbeno.kcc.data.repository

import com.dorbeno.shared.kcc.SharedKccApi
import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts

class AssetRepository(private val remoteSource: SharedKccApi) {
    /**
     * first throws NoSuchElementException when no entry has this key.
     */
    suspend fun getTextByKey(key: String, country: String): String = remoteSource
        .getTexts(country).first { it.key == key }.text

    /**
     * Entries without audio are dropped first, so a key whose only match has no audio gives null.
     */
    suspend fun getSpokenTextByKey(key: String, country: String): SpokenTexts? = remoteSource
        .getSpokenTexts(country)
        .filter { it.audios.isNotEmpty() }
        .firstOrNull { it.key == key }

    suspend fun listAssets(country: String): List<SpokenTexts> = remoteSource.getSpokenTexts(country)
}
