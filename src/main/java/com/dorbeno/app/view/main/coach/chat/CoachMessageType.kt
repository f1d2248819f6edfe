/*
 * Enumerates three chat entry kinds: user, error and coach messages.
 */
package com.dorbeno.app.view.main.coach.chat

enum class CoachMessageType {
	USER_MESSAGE,
	ERROR_MESSAGE,
	COACH_MESSAGE
}
