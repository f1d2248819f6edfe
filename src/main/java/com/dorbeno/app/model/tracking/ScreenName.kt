package com.dorbeno.app.model.tracking

/**
 * Each event class here takes one of these as a non-null screenName. The grouping comments below
 * do not change ordinal(), which follows declaration order alone.
 */
enum class ScreenName {

    Any,

    Splash,
    SignIn,
    ForgotPassword,

    MainPage,

    // Today Screen
    GuidedToday,
    LinearToday,
    CardExpandedState,
    Congratulations,
    ExpandedWorkout,
    ExpandedTheory,
    ExpandedAudio,
    ExpandedWarmup,
    ExpandedToeReach,
    ExpandedTechnique,
    PhysFlow,

    ProgressTab,
    Settings,

    // Motion Coach
    CoachTab,
    McExercisesList,
    McExerciseDetail,
    McHowTo,

    // "Browse" screens
    Browse,
    BrowseMcExercisesList,
    BrowseRecentExercisesList,
    BrowseFavoriteExercisesList,

    /**
     * Does not do tracking
     */
    NoTracking,

    // Therapy screens
    ThrCongratulations,
    ThrCancelation,

    /**
     * Therapy 'normal' content screen
     */
    ThrContent,


    // Other dialogs and pop-ups

    /**
     * Asks if user want to continue watching Kaia Intro video and skip
     */
    KaiaIntroVideoCancelDialog,


    // Onboarding screens shortcuts
    OnbGeneratingDayOneRec,
    OnbRecommendedFirstSession,
    OnbNotificationPrimer,
    OnbBestExerciseTime,
    OnbCongratulations,
    OnbFirstSessionLocalNotification,
}
