/*
 * Maps each pain location to a localized label by choosing a string resource and resolving it
 * through the localized strings manager.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.R
import com.dorbeno.app.manager.LocalizedStrings
import com.dorbeno.app.model.PainLocation

class PainAreaLabelProvider(private val contextManager: LocalizedStrings) {
    /**
     * Because this when is used as an expression with no else branch, it must cover every
     * PainLocation value, so a newly added value needs a label here before the code compiles.
     */
    fun getPainAreaLabel(painLocation: PainLocation): String = contextManager.getString(when (painLocation) {
        PainLocation.NECK_OR_SHOULDERS -> R.string.generic__label__pain_area_neck_or_shoulders
        PainLocation.UPPER_BACK -> R.string.generic__label__pain_area_upper_back
        PainLocation.LOWER_BACK -> R.string.generic__label__pain_area_lower_back
        PainLocation.HIP -> R.string.generic__label__pain_area_hip
        PainLocation.KNEE -> R.string.generic__label__pain_area_knee
        PainLocation.FOOT -> R.string.generic__label__pain_area_foot
        PainLocation.ANKLE -> R.string.generic__label__pain_area_ankle
        PainLocation.WRIST -> R.string.generic__label__pain_area_wrist
        PainLocation.ELBOW -> R.string.generic__label__pain_area_elbow
        PainLocation.HAND -> R.string.generic__label__pain_area_hand
        // NECK, SHOULDER and SHOULDERS use generic labels without the pain_area prefix, unlike the
        // other locations.
        PainLocation.NECK -> R.string.generic__label__neck
        PainLocation.SHOULDER -> R.string.generic__label__shoulder
        PainLocation.SHOULDERS -> R.string.generic__label__shoulders
        PainLocation.BACK -> R.string.generic__label__pain_area_back
        // Combined locations such as ankle-or-foot have their own labels and are not built from
        // the single-area ones.
        PainLocation.ANKLE_OR_FOOT -> R.string.generic__label__pain_area_ankle_or_foot
        PainLocation.HAND_OR_WRIST -> R.string.generic__label__pain_area_hand_or_wrist
    })
}
