package app.download

import android.content.SharedPreferences

/**
 * Each flag has its own default. The first-time flag reads true and the skip flags read false
 * until they are set.
 */
class OnboardingPrefs(private val prefs: SharedPreferences) {
    var isFirstTimeUser
        get() = prefs.getBoolean(KEY_FIRST_TIME_USER, true)
        set(value) = prefs.edit().putBoolean(KEY_FIRST_TIME_USER, value).apply()

    var isTiltVideoScreenSkipped
        get() = prefs.getBoolean(KEY_TILT_VIDEO_SCREEN_SKIPPED, false)
        set(value) = prefs.edit().putBoolean(KEY_TILT_VIDEO_SCREEN_SKIPPED, value).apply()

    var isPhonePositionScreenSkipped
        get() = prefs.getBoolean(KEY_PHONE_POSITION_SCREEN_SKIPPED, false)
        set(value) = prefs.edit().putBoolean(KEY_PHONE_POSITION_SCREEN_SKIPPED, value).apply()

    companion object {
        private const val KEY_FIRST_TIME_USER = "user_pref_is_first_time_user"
        private const val KEY_TILT_VIDEO_SCREEN_SKIPPED = "user_pref_is_tilt_video_screen_skipped"
        private const val KEY_PHONE_POSITION_SCREEN_SKIPPED = "user_pref_is_phone_position_screen_skipped"
    }
}
