package com.dorbeno.app.usecase;

import com.dorbeno.app.view.general.deeplink.AuthDeepLink;
import com.dorbeno.app.view.general.deeplink.DeepLink;

/** Use case that asynchronously loads a user and handles deep links. */
public interface DeepLinkUserLoader {

    /**
     * Handles a deep link and loads a user.
     * @param deepLink DeepLink to handle.
     * @param callback Callback called when deep link handling is finished or failed.
     */
    void loadUserFromDeepLink(DeepLink deepLink, Callback<LoadUserResult> callback);

    /**
     * Loads a user from an authorization deep link.
     * @param deepLink Deep link to handle.
     * @param callback Callback called when deep link handling is finished or failed.
     */
    void loadUserFromAuthLink(AuthDeepLink deepLink, Callback<LoadUserResult> callback);
}
