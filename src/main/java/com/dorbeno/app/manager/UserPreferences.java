/*
 * Stored user state and settings: tokens, the saved user, country and language, launch tracking,
 * and toggles for theme, reminders and notifications. saveCredentials stores both tokens together
 * with the user data, while clear and logout are separate operations.
 */
package com.dorbeno.app.manager;

import com.dorbeno.app.model.User;

public interface UserPreferences {
    void clear();

    String getAccessToken();

    String getCountry();

    String getLanguage();

    int getLaunchCount();

    String getRefreshToken();

    User getSavedUser();

    User getUser();

    boolean isDarkTheme();

    boolean isDebugMode();

    boolean isFirstLaunch();

    boolean isLoggedIn();

    boolean isRemindersEnabled();

    boolean isSubscribed();

    void logout();

    void saveCredentials(String accessToken, String refreshToken, String userData);

    void setDarkTheme(boolean enabled);

    void setNotificationsEnabled(boolean enabled);

    void setRemindersEnabled(boolean enabled);
}
