/*
 * Pairs diffable chat data with the type that chooses its row layout.
 */
package com.dorbeno.app.view.main.coach.chat

class ChatItem<T : ChatItemComparator>(
    val data: T,
    val type: CoachMessageType
)
