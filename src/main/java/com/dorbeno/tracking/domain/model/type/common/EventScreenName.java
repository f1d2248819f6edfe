/*
 * Lists the screens that tracked events can name and pins each one to a fixed string, read through
 * getSerializedName. Every serialized name is the constant's name in lower snake case; for
 * example, CardExpandedState gives "card_expanded_state" and McFlowStepBck gives
 * "mc_flow_step_bck".
 */
package com.dorbeno.tracking.domain.model.type.common;

/**
 * The screen an event was raised on, sent as screen_name.
 */
public enum EventScreenName {
    Any("any"),
    Splash("splash"),
    SignIn("sign_in"),
    ForgotPassword("forgot_password"),
    MainPage("main_page"),
    GuidedToday("guided_today"),
    LinearToday("linear_today"),
    CardExpandedState("card_expanded_state"),
    Congratulations("congratulations"),
    ExpandedWorkout("expanded_workout"),
    ExpandedTheory("expanded_theory"),
    ExpandedAudio("expanded_audio"),
    ExpandedWarmup("expanded_warmup"),
    ExpandedToeReach("expanded_toe_reach"),
    ExpandedTechnique("expanded_technique"),
    PhysFlow("phys_flow"),
    ProgressTab("progress_tab"),
    Settings("settings"),
    CoachTab("coach_tab"),
    McExercisesList("mc_exercises_list"),
    McExerciseDetail("mc_exercise_detail"),
    McHowTo("mc_how_to"),
    Browse("browse"),
    BrowseMcExercisesList("browse_mc_exercises_list"),
    BrowseRecentExercisesList("browse_recent_exercises_list"),
    BrowseFavoriteExercisesList("browse_favorite_exercises_list"),
    NoTracking("no_tracking"),
    /**
     * The Thr constants serialize with the "thr_" prefix; for example, ThrContent gives
     * "thr_content".
     */
    ThrCongratulations("thr_congratulations"),
    ThrCancelation("thr_cancelation"),
    ThrContent("thr_content"),
    KaiaIntroVideoCancelDialog("kaia_intro_video_cancel_dialog"),
    /**
     * The Onb constants share the "onb_" prefix in their strings; for example, OnbBestExerciseTime
     * gives "onb_best_exercise_time".
     */
    OnbGeneratingDayOneRec("onb_generating_day_one_rec"),
    OnbRecommendedFirstSession("onb_recommended_first_session"),
    OnbNotificationPrimer("onb_notification_primer"),
    OnbBestExerciseTime("onb_best_exercise_time"),
    OnbCongratulations("onb_congratulations"),
    OnbFirstSessionLocalNotification("onb_first_session_local_notification"),
    /**
     * The McFlow constants all serialize with the "mc_flow_" prefix. This sets them apart from
     * McExercisesList, McExerciseDetail and McHowTo, whose strings start with "mc_" alone.
     */
    McFlowCameraPermission("mc_flow_camera_permission"),
    McFlowCancelReasons("mc_flow_cancel_reasons"),
    McFlowCancelReasonsSubmitted("mc_flow_cancel_reasons_submitted"),
    McFlowDistanceCheck("mc_flow_distance_check"),
    McFlowDynamicGhostImage("mc_flow_dynamic_ghost_image"),
    McFlowDynamicTiltAngle("mc_flow_dynamic_tilt_angle"),
    McFlowExerciseEnd("mc_flow_exercise_end"),
    McFlowExerciseFeedback("mc_flow_exercise_feedback"),
    McFlowExerciseInstructions("mc_flow_exercise_instructions"),
    McFlowExerciseWorkout("mc_flow_exercise_workout"),
    McFlowGhostImage("mc_flow_ghost_image"),
    McFlowIntroVideo("mc_flow_intro_video"),
    McFlowLoading("mc_flow_loading"),
    McFlowRecordingPermission("mc_flow_recording_permission"),
    McFlowRotateScreen("mc_flow_rotate_screen"),
    McFlowSetupInstructions("mc_flow_setup_instructions"),
    McFlowStartPositionCenterDetection("mc_flow_start_position_center_detection"),
    McFlowStartPositionCheck("mc_flow_start_position_check"),
    McFlowStartPositionDistanceDetection("mc_flow_start_position_distance_detection"),
    McFlowStartPositionInstruction("mc_flow_start_position_instruction"),
    McFlowStartPositionOrientationDetection("mc_flow_start_position_orientation_detection"),
    McFlowStepBck("mc_flow_step_bck"),
    McFlowSwitchSide("mc_flow_switch_side"),
    McFlowTiltAngle("mc_flow_tilt_angle"),
    McFlowTiltTroubleshoot("mc_flow_tilt_troubleshoot"),
    McFlowTiltVideo("mc_flow_tilt_video"),
    McFlowVolume("mc_flow_volume");

    /**
     * Stored for each constant rather than derived from name(), so renaming a constant in code
     * leaves the sent string unchanged.
     */
    private final String serializedName;

    EventScreenName(String serializedName) {
        this.serializedName = serializedName;
    }

    /**
     * Returns the stored string as it is; it is never null, because every constant passes a
     * literal.
     */
    public final String getSerializedName() {
        return this.serializedName;
    }
}
