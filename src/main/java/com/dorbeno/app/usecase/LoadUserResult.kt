/*
 * Outcomes a user load can report, each telling the caller which screen, error or token step comes
 * next.
 */
package com.dorbeno.app.usecase

enum class LoadUserResult {
    SHOW_LOADER_WITH_VERIFY_CREDENTIALS,
    START_MAIN_ACTIVITY,
    SHOW_VERIFY_ERROR,
    START_WELCOME_ACTIVITY,
    SHOW_ONE_TIME_TOKEN_ERROR,
    START_LOGIN_ACTIVITY,
    START_SIGN_UP_ACTIVITY,
    START_WEBCHECKOUT_ACTIVITY,
    LOAD_ONE_TOKEN_FOR_HUK_WEB_SCREEN,
    SHOW_HUK_WEB_SCREEN,
    TOKEN_EXPIRED,
}
