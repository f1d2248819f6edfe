/*
 * Reports a button click to the analytics tracker with the screen, a ButtonLabel and the button's
 * localized text; invoke() delegates to logButtonClick().
 */
package app.tracking3

import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.Screen

class TrackButtonClickUseCase(
    private val trackingRepository: AnalyticsTracker
) {
    operator fun invoke(params: Params) {
        logButtonClick(params)
    }

    fun logButtonClick(params: Params) {
        trackingRepository.trackButtonClick(params.screen, params.buttonLabel, params.buttonTextLocalized)
    }

    /**
     * buttonTextLocalized is nullable and is forwarded unchanged, so the tracker receives null
     * when no text is given.
     */
    data class Params(
        val screen: Screen,
        val buttonLabel: ButtonLabel,
        val buttonTextLocalized: String?
    )
}
