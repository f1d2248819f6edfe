/*
 * Maps each tracked button label to the string written when it is serialized; most values are
 * snake_case, while the main navigation tabs use a dotted main. prefix.
 */
package com.dorbeno.tracking.domain.model.type;

public enum EventButtonLabel {
    SoftBack("soft_back"),
    HowToMc("how_to_mc"),
    HowToMcVideo("how_to_mc_video"),
    LearnTechniques("learn_techniques"),
    PracticeMc("practice_mc"),
    SeeExercises("see_exercises"),
    StartTraining("start_training"),
    TryMc("try_mc"),
    KeepWatchingKaiaIntroVideo("keep_watching_kaia_intro_video"),
    StopKaiaIntroVideo("stop_kaia_intro_video"),
    GoToProgress("go_to_progress"),
    Done("done"),
    Submit("submit"),
    Continue("continue"),
    MainTodayTab("main.today_tab"),
    MainGuidedTodayTab("main.guided_today_tab"),
    MainProgressTab("main.progress_tab"),
    MainBrowseTab("main.browse_tab"),
    MainCoachTab("main.coach_tab"),
    /**
     * SettingsTab lacks the Main prefix in its constant name, but its value still starts with
     * main. like the other tabs.
     */
    SettingsTab("main.settings_tab"),
    ViewMore("view_more"),
    /**
     * MCViewMore serializes with an msk_mc_ prefix rather than following its constant name.
     */
    MCViewMore("msk_mc_view_more"),
    RecentViewMore("recent_view_more"),
    FavoritesViewMore("favorites_view_more"),
    Close("close"),
    SkipIntro("skip_intro"),
    GotIt("got_it"),
    Replay("replay"),
    UseMyCamera("use_my_camera"),
    DontShowAgain("dont_show_again");

    private final String serializedName;

    EventButtonLabel(String serializedName) {
        this.serializedName = serializedName;
    }

    public final String getSerializedName() {
        return this.serializedName;
    }
}
