/*
 * Builds a list of short localized tags describing the current user's pain profile. getPainTags
 * reads the profile and adds tags in a fixed order: worst pain area label, pain level band,
 * chronification label, then fear of movement band. Each field that is null, or whose value falls
 * outside its mapped range, is skipped. Text comes from LocalizedStrings, and area labels come
 * from PainAreaLabelProvider.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.R
import com.dorbeno.app.manager.LocalizedStrings
import com.dorbeno.app.model.PainChronification

class PainTagsBuilder(
    private val getUserUseCase: UserProvider,
    private val getPainLocationTextUseCase: PainAreaLabelProvider,
    private val contextManager: LocalizedStrings
) {
    private fun getPainLevelText(level: Int): String? {
        // Bands are 0 pain-free, 1-3 low, 4-6 medium and 7-10 high; any other value, e.g. 11 or
        // -1, yields no tag.
        val tag = when (level) {
            0 -> R.string.card_expanded_first_phys__label__tag_pain_free

            in 1..3 -> R.string.card_expanded_first_phys__label__tag_low_pain

            in 4..6 -> R.string.card_expanded_first_phys__label__tag_medium_pain

            in 7..10 -> R.string.card_expanded_first_phys__label__tag_high_pain

            else -> null
        }
        return tag?.let(contextManager::getString)
    }

    private fun getFearOfMovementText(level: Int): String? {
        // Unlike the pain level, a fear level of 0 yields no tag; e.g. 5 maps to the medium band.
        val tag = when (level) {
            in 1..3 -> R.string.card_expanded_first_phys__label__tag_low_fear_of_pain

            in 4..6 -> R.string.card_expanded_first_phys__label__tag_medium_fear_of_pain

            in 7..10 -> R.string.card_expanded_first_phys__label__tag_high_fear

            else -> null
        }?.let(contextManager::getString)

        return tag
    }

    private fun getChronificationText(chronification: PainChronification): String {
        // The when has no else, so every chronification value maps to a tag: 12 weeks or more
        // counts as chronic, less than 12 weeks as acute.
        val tag = when (chronification) {
            PainChronification.PC_MORE_THAN24_WEEKS,
            PainChronification.PC_12_TO_24_WEEKS,
            PainChronification.PC_MORE_THAN_12_WEEKS -> R.string.card_expanded_first_phys__label__tag_chronic_pain

            PainChronification.PC_4_TO_12_WEEKS,
            PainChronification.PC_LESS_THAN_4_WEEKS -> R.string.card_expanded_first_phys__label__tag_acute_pain
        }.let(contextManager::getString)

        return tag
    }

    fun getPainTags(): List<String> {
        val tags = mutableListOf<String>()
        // When requireUser gives null, the result is an empty list.
        getUserUseCase.requireUser()?.let {
            it.profile.worstPainArea?.let { painLocation ->
                tags.add(getPainLocationTextUseCase.getPainAreaLabel(painLocation))
            }

            it.profile.checkupPainLevel?.let { painLevel ->
                getPainLevelText(painLevel.toInt())?.let { tags.add(it) }
            }

            it.profile.painChronification
                ?.let { tags.add(getChronificationText(it)) }

            it.profile.fearOfMovement
                ?.let { getFearOfMovementText(it.toInt()) }
                ?.let { tags.add(it) }
        }

        return tags
    }
}
