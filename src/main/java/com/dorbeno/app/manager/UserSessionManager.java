/*
 * Session contract: login reports a UserUpdateResult through a Kotlin callback, and save persists
 * a user along with several flags and a completed card offer.
 */
package com.dorbeno.app.manager;

import com.dorbeno.app.model.CardOffer;
import com.dorbeno.app.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface UserSessionManager {
    void login(User user, boolean rememberSession, Function1<? super UserUpdateResult, Unit> onResult);

    void save(boolean save, User user, boolean showDialogs, CardOffer completedCardOffer, boolean postSignUpOrDelayedSelfTest, boolean immediate);
}
