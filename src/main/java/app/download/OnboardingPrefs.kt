/*
 * Exposes six Boolean onboarding and audio flags as read-write properties, each stored under its
 * own key in the given SharedPreferences. Every setter opens a fresh editor and commits with
 * apply, which updates the in-memory values at once and writes to disk in the background, so a
 * read right after a set returns the new value.
 */
package app.download

import android.content.SharedPreferences

/**
 * Each flag has its own default. The first-time and hints flags read true and the others read
 * false until they are set.
 */
class OnboardingPrefs(private val prefs: SharedPreferences) {
    /**
     * The getter's default only applies while no value is stored; writing true back keeps the key
     * present.
     */
    var isFirstTimeUser
        get() = prefs.getBoolean(KEY_FIRST_TIME_USER, true)
        set(value) = prefs.edit().putBoolean(KEY_FIRST_TIME_USER, value).apply()

    var isTiltVideoScreenSkipped
        get() = prefs.getBoolean(KEY_TILT_VIDEO_SCREEN_SKIPPED, false)
        set(value) = prefs.edit().putBoolean(KEY_TILT_VIDEO_SCREEN_SKIPPED, value).apply()

    var isPhonePositionScreenSkipped
        get() = prefs.getBoolean(KEY_PHONE_POSITION_SCREEN_SKIPPED, false)
        set(value) = prefs.edit().putBoolean(KEY_PHONE_POSITION_SCREEN_SKIPPED, value).apply()

    var isMuted
        get() = prefs.getBoolean(KEY_MUTED, false)
        set(value) = prefs.edit().putBoolean(KEY_MUTED, value).apply()

    var isHintsEnabled
        get() = prefs.getBoolean(KEY_HINTS_ENABLED, true)
        set(value) = prefs.edit().putBoolean(KEY_HINTS_ENABLED, value).apply()

    var isTutorialSeen
        get() = prefs.getBoolean(KEY_TUTORIAL_SEEN, false)
        set(value) = prefs.edit().putBoolean(KEY_TUTORIAL_SEEN, value).apply()

    /**
     * Renaming a key makes earlier stored values unreachable, so the property falls back to its
     * default.
     */
    companion object {
        private const val KEY_FIRST_TIME_USER = "user_pref_is_first_time_user"
        private const val KEY_TILT_VIDEO_SCREEN_SKIPPED = "user_pref_is_tilt_video_screen_skipped"
        private const val KEY_PHONE_POSITION_SCREEN_SKIPPED = "user_pref_is_phone_position_screen_skipped"
        private const val KEY_MUTED = "user_pref_is_muted"
        private const val KEY_HINTS_ENABLED = "user_pref_is_hints_enabled"
        private const val KEY_TUTORIAL_SEEN = "user_pref_is_tutorial_seen"
    }
}
