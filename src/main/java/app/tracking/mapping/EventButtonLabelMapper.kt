/*
 * Converts the button labels that the app uses in tracking into the domain's EventButtonLabel.
 * Every label keeps its name except the settings tab, and the mapper holds no state.
 */
package app.tracking.mapping

import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.tracking.domain.model.type.EventButtonLabel

/**
 * Maps tracking [ButtonLabel] to [EventButtonLabel].
 */
class EventButtonLabelMapper {
    /**
     * The when is exhaustive and has no else, so a new ButtonLabel case stops compilation until it
     * is mapped. Branch order has no effect, since each branch matches exactly one constant.
     */
    fun toEventButtonLabel(from: ButtonLabel): EventButtonLabel =
        when (from) {
            ButtonLabel.SoftBack -> EventButtonLabel.SoftBack
            ButtonLabel.HowToMc -> EventButtonLabel.HowToMc
            ButtonLabel.HowToMcVideo -> EventButtonLabel.HowToMcVideo
            ButtonLabel.LearnTechniques -> EventButtonLabel.LearnTechniques
            ButtonLabel.PracticeMc -> EventButtonLabel.PracticeMc
            ButtonLabel.SeeExercises -> EventButtonLabel.SeeExercises
            ButtonLabel.StartTraining -> EventButtonLabel.StartTraining
            ButtonLabel.TryMc -> EventButtonLabel.TryMc
            ButtonLabel.KeepWatchingKaiaIntroVideo -> EventButtonLabel.KeepWatchingKaiaIntroVideo
            ButtonLabel.StopKaiaIntroVideo -> EventButtonLabel.StopKaiaIntroVideo
            ButtonLabel.MainTodayTab -> EventButtonLabel.MainTodayTab
            ButtonLabel.MainGuidedTodayTab -> EventButtonLabel.MainGuidedTodayTab
            ButtonLabel.MainProgressTab -> EventButtonLabel.MainProgressTab
            ButtonLabel.MainBrowseTab -> EventButtonLabel.MainBrowseTab
            ButtonLabel.MainCoachTab -> EventButtonLabel.MainCoachTab
            // This is the only pairing whose names differ. The app's MainSettingsTab becomes the
            // domain's SettingsTab, without the Main prefix that the other tab labels keep on both
            // sides. A search for MainSettingsTab in the domain type finds nothing.
            ButtonLabel.MainSettingsTab -> EventButtonLabel.SettingsTab
            ButtonLabel.ViewMore -> EventButtonLabel.ViewMore
        }
}
