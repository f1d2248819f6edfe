package com.dorbeno.app.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Use case for account related actions. */
public interface AccountUseCase {

    /**
     * Logs in user.
     * @param email User email.
     * @param password User password.
     * @param onLoggedIn Called with the result of the login.
     */
    void login(
            String email, String password, boolean androidId,
            Function1<? super SealedUseCaseBase, Unit> onLoggedIn
    );

    /**
     * Checks whether a user with a given email address exists.
     * @param email User email to check.
     * @param onAvailabilityChecked Called with the result of the check.
     */
    void checkAvailability(String email, Function1<? super Boolean, Unit> onAvailabilityChecked);
}
