/*
 * Builds a GuidedExploration for a completed item by choosing string resource names from its
 * CompleteParameter type and resolving them through LocalizedStrings, with random variants for
 * audio and edu types.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.manager.LocalizedStrings
import com.dorbeno.app.model.AudioCompleteParameter
import com.dorbeno.app.model.CompleteParameter
import com.dorbeno.app.model.EduCompleteParameter
import com.dorbeno.app.model.VideoCompleteParameter
import com.dorbeno.app.model.WarmUpCompleteParameter
import kotlin.random.Random

class GuidedExplorationFactory(private val contextManager: LocalizedStrings) {

    /**
     * Both arguments are resource names, not display text, and each is looked up by name before
     * being stored.
     */
    private fun buildExploration(
        title: String,
        description: String
    ): GuidedExploration {
        return GuidedExploration(
            title = contextManager.getStringByName(title),
            description = contextManager.getStringByName(description)
        )
    }

    // Picks one of the numbered string resource variants by name
    fun createGuidedExploration(type: CompleteParameter): GuidedExploration {
        // The when has no else branch, so it compiles only while these branches cover every
        // CompleteParameter subtype.
        return when (type) {
            is AudioCompleteParameter -> {
                // The upper bound is exclusive, so the index is 1, 2 or 3.
                val index = Random.nextInt(1, 4)
                buildExploration(
                    "guided_today_tab__label__relax_title_$index",
                    "guided_today_tab__label__relax_description_$index"
                )
            }
            is EduCompleteParameter, is VideoCompleteParameter -> {
                // This yields 1 or 2, so only two edu variants are used, and video shares them
                // with edu.
                val index = Random.nextInt(1, 3)
                buildExploration(
                    "guided_today_tab__label__edu_title_$index",
                    "guided_today_tab__label__edu_description_$index"
                )
            }
            is WarmUpCompleteParameter -> {
                buildExploration(
                    "guided_today_tab__label__warm_up_title_1",
                    "guided_today_tab__label__warm_up_description_1"
                )
            }
        }
    }
}
