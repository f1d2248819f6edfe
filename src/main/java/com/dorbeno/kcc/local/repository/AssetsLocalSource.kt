/*
 * Stores spoken texts per language through an injected DAO, with the mapper converting domain
 * SpokenTexts to entities on save and back on fetch. Separately, an in-memory map holds Text lists
 * per language that never reach the DAO.
 */
package com.dorbeno.kcc.local.repository

import com.dorbeno.kcc.data.mapper.SpokenTextsMapper
import com.dorbeno.shared.kcc.domain.model.exercise.Text
import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AssetsLocalSource(
    private val spokenTextsMapper: SpokenTextsMapper = SpokenTextsMapper(),
    private val textsMap: MutableMap<String, List<Text>> = mutableMapOf()
): KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so a SpokenTextDao binding must be registered before
     * any DAO method is called.
     */
    private val dao: SpokenTextDao by inject()

    suspend fun getSpokenTexts(language: String): List<SpokenTexts> =
        spokenTextsMapper.toSpokenTexts(dao.fetchByLanguage(language))

    suspend fun clearSpokenTexts() {
        // Removes stored texts for every language, not just one.
        dao.deleteAll()
    }

    suspend fun saveSpokenTexts(texts: List<SpokenTexts>, language: String) {
        dao.insertAll(spokenTextsMapper.toEntities(texts, language))
    }

    fun cacheTexts(texts: List<Text>, language: String) {
        // Replaces any list already cached for this language.
        textsMap[language] = texts
    }

    /**
     * Returns null for a language that was never cached.
     */
    fun getCachedTexts(language: String): List<Text>? =
        textsMap[language]
}
