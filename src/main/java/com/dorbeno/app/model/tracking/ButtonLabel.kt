/*
 * Fixed identifiers for tracked buttons, so an event names a button the same way whatever text it
 * shows.
 */
package com.dorbeno.app.model.tracking

enum class ButtonLabel {
    SoftBack,
    HowToMc,
    HowToMcVideo,
    LearnTechniques,
    PracticeMc,
    SeeExercises,
    StartTraining,
    TryMc,
    KeepWatchingKaiaIntroVideo,
    StopKaiaIntroVideo,
    MainTodayTab,
    MainGuidedTodayTab,
    MainProgressTab,
    MainBrowseTab,
    MainCoachTab,
    MainSettingsTab,
    ViewMore,
}
