/*
 * Three fixed states of the coach tab; the enum holds no logic.
 */
package com.dorbeno.app.usecase.coach

enum class CoachTabState {
    BASIC_CHAT,
    COACH_CHAT,
    COACH_OFFERING
}
