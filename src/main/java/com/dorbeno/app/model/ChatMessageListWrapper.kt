package com.dorbeno.app.model

import androidx.annotation.Keep
import com.dorbeno.app.manager.Validatable

/**
 * This class is a wrapper of [List<ChatMessage>] to make it compatible with [Validatable]
 */
@Keep
class ChatMessageListWrapper(val chatMessages: List<ChatMessage>) : Validatable {
    /**
     * An empty list counts as valid, since `all` is true when there are no elements.
     */
    override fun isValid() = chatMessages.all { it.isValid() }
}
