/*
 * Maps each app-side tracking ScreenName to the domain EventScreenName that carries the same name.
 * That includes the catch-all Any and the NoTracking entry, which pass through like any other
 * screen rather than being filtered. The class has no fields, so calls are independent and results
 * depend only on the argument.
 */
package app.tracking.mapping

import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.tracking.domain.model.type.common.EventScreenName

class EventScreenNameMapper {
    /**
     * The when has no else branch, so every ScreenName case must be listed. Adding a screen to the
     * app type fails compilation until its domain counterpart is added here too. Branch order does
     * not matter, because each branch matches exactly one constant.
     */
    fun toEventScreenName(from: ScreenName): EventScreenName =
        when (from) {
            // Any is mapped to the domain's Any rather than rejected, so an unspecific screen
            // still yields a value.
            ScreenName.Any -> EventScreenName.Any
            ScreenName.Splash -> EventScreenName.Splash
            ScreenName.SignIn -> EventScreenName.SignIn
            ScreenName.ForgotPassword -> EventScreenName.ForgotPassword
            ScreenName.GuidedToday -> EventScreenName.GuidedToday
            ScreenName.LinearToday -> EventScreenName.LinearToday
            ScreenName.CardExpandedState -> EventScreenName.CardExpandedState
            ScreenName.Congratulations -> EventScreenName.Congratulations
            ScreenName.ExpandedWorkout -> EventScreenName.ExpandedWorkout
            ScreenName.ExpandedTheory -> EventScreenName.ExpandedTheory
            ScreenName.ExpandedAudio -> EventScreenName.ExpandedAudio
            ScreenName.ExpandedWarmup -> EventScreenName.ExpandedWarmup
            ScreenName.ExpandedToeReach -> EventScreenName.ExpandedToeReach
            ScreenName.ExpandedTechnique -> EventScreenName.ExpandedTechnique
            ScreenName.ProgressTab -> EventScreenName.ProgressTab
            ScreenName.CoachTab -> EventScreenName.CoachTab
            ScreenName.Settings -> EventScreenName.Settings
            ScreenName.PhysFlow -> EventScreenName.PhysFlow
            ScreenName.MainPage -> EventScreenName.MainPage
            ScreenName.McExercisesList -> EventScreenName.McExercisesList
            ScreenName.McExerciseDetail -> EventScreenName.McExerciseDetail
            ScreenName.McHowTo -> EventScreenName.McHowTo
            ScreenName.Browse -> EventScreenName.Browse
            ScreenName.BrowseMcExercisesList -> EventScreenName.BrowseMcExercisesList
            ScreenName.BrowseRecentExercisesList -> EventScreenName.BrowseRecentExercisesList
            ScreenName.BrowseFavoriteExercisesList -> EventScreenName.BrowseFavoriteExercisesList
            // NoTracking is translated like every other screen; this mapper neither drops the
            // value nor treats it specially.
            ScreenName.NoTracking -> EventScreenName.NoTracking
            // The Onb and Thr prefixes are kept unchanged on the domain side, so each pair of
            // names stays identical and can be found with a single text search.
            ScreenName.OnbGeneratingDayOneRec -> EventScreenName.OnbGeneratingDayOneRec
            ScreenName.OnbRecommendedFirstSession -> EventScreenName.OnbRecommendedFirstSession
            ScreenName.OnbNotificationPrimer -> EventScreenName.OnbNotificationPrimer
            ScreenName.OnbBestExerciseTime -> EventScreenName.OnbBestExerciseTime
            ScreenName.OnbCongratulations -> EventScreenName.OnbCongratulations
            ScreenName.OnbFirstSessionLocalNotification -> EventScreenName.OnbFirstSessionLocalNotification
            ScreenName.ThrCongratulations -> EventScreenName.ThrCongratulations
            ScreenName.ThrCancelation -> EventScreenName.ThrCancelation
            ScreenName.ThrContent -> EventScreenName.ThrContent
            ScreenName.KaiaIntroVideoCancelDialog -> EventScreenName.KaiaIntroVideoCancelDialog
        }
}
