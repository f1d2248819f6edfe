package com.dorbeno.kcc.data.mapper

import com.dorbeno.kcc.local.repository.SpokenTextEntity
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts

/**
 * Stored rows hold one recording each; a spoken text with several recordings becomes several rows.
 * The rows keep no spoken text, so audios read back have an empty text.
 */
class SpokenTextsMapper {
    fun toSpokenTexts(entities: List<SpokenTextEntity>): List<SpokenTexts> =
        entities.groupBy { it.key }.map { (key, rows) ->
            SpokenTexts(
                id = rows.first().id,
                key = key,
                audios = rows.map { Audio(text = "", recordingUrl = it.url) },
                updatedAt = rows.first().updatedAt
            )
        }

    fun toEntities(texts: List<SpokenTexts>, language: String): List<SpokenTextEntity> =
        texts.flatMap { text ->
            text.audios.map { audio ->
                SpokenTextEntity(
                    id = text.id,
                    key = text.key,
                    language = language,
                    url = audio.recordingUrl,
                    updatedAt = text.updatedAt
                )
            }
        }
}
