/*
 * Wraps a ChatMessage for diffing: any two wrappers count as the same row, and equal messages
 * count as unchanged content.
 */
package com.dorbeno.app.view.main.coach.chat

import com.dorbeno.app.model.ChatMessage

class ChatMessageItem(val message: ChatMessage) : ChatItemComparator {

    override fun isSameItem(other: ChatItemComparator): Boolean {
        return other is ChatMessageItem
    }

    override fun isContentSame(other: ChatItemComparator): Boolean {
        // An unchecked cast: DiffUtil asks about contents only after isSameItem has returned true.
        val message = (other as ChatMessageItem).message

        return this.message == message
    }
}
