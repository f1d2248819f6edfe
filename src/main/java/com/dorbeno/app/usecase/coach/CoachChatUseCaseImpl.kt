/*
 * Connects coach chat to local storage and the network. Chat history is read from the local chat
 * message table as observed data, and each change is mapped into list items. A sent message goes
 * to the API first and is then written to that same table on a worker thread. Whether the user
 * still counts as active depends only on the account's creation date from the user provider.
 */
package com.dorbeno.app.usecase.coach

import androidx.lifecycle.LifecycleOwner
import com.dorbeno.app.manager.ApiCallback.NetworkState
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.model.ChatMessage
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.view.main.coach.chat.ChatItem
import com.dorbeno.app.view.main.coach.chat.ChatMessageItem
import com.dorbeno.app.view.main.coach.chat.CoachMessageType
import java.util.Calendar
import java.util.Date
import kotlin.concurrent.thread

class CoachChatUseCaseImpl(
    private val lifecycleOwner: LifecycleOwner,
    private val globalContextRepository: UserProvider,
) : CoachChatUseCase {

    /**
     * Stays subscribed for as long as the lifecycle owner allows, so the callback fires again with
     * the full mapped list every time the stored messages change.
     */
    override fun loadChatHistory(coach: Coach?, callback: EmptyResultCallback<List<ChatItem<*>>>) {
        GlobalContext.kaiaDb.chatMessageDao().loadAllChatMessagesSync().observe(
            lifecycleOwner
        ) { messages: List<ChatMessage>? ->
            callback.onSuccess(toChatListItems(messages))
        }
    }

    override fun clearChat() {
        GlobalContext.kaiaApi.getChatMessages()
    }

    override fun isActive(): Boolean {
        val user = globalContextRepository.user ?: return false
        val date = user.createdAt ?: return false
        // Active means created less than three months before now: an account created two months
        // ago yields true, one created four months ago false, and a missing user or creation date
        // yields false.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -3)
        return date.after(calendar.time)
    }

    override fun sendMessage(
        messageText: String,
        date: Date?,
        callback: EmptyResultCallback<CoachSetMessageResult?>,
    ) {
        // The message keeps the given time; the caller's date is moved on by one millisecond
        val messageDate = date?.let { it -> Date(it.time++) } ?: Date()
        val message = ChatMessage(messageText, messageDate)
        GlobalContext.kaiaApi.sendChatMessage(message) { networkState: NetworkState ->
            val isSuccess =
                networkState === NetworkState.OK || networkState === NetworkState.NO_CONTENT
            // Only OK and NO_CONTENT count as success, and only then does the caller get
            // CLEAR_INPUT, ahead of the stored copy being written.
            if (isSuccess) {
                callback.onSuccess(CoachSetMessageResult.CLEAR_INPUT)
            }

            // The message is stored and FINISH_LOADING delivered whatever the network result, and
            // both happen on this new thread rather than the caller's.
            thread(start = true) {
                GlobalContext.kaiaDb.chatMessageDao()
                    .insertAll(listOf(message))
                callback.onSuccess(CoachSetMessageResult.FINISH_LOADING)
            }

            isSuccess
        }
    }

    private fun toChatListItems(notifications: List<ChatMessage>?): List<ChatItem<*>> {
        val listItems = ArrayList<ChatItem<*>>()

        // A null list yields an empty list, never null.
        if (notifications == null) {
            return listItems
        }

        listItems.addAll(notifications.map { notification ->
            val messageType = when {
                notification.isCoachReply -> CoachMessageType.COACH_MESSAGE
                notification.isError -> CoachMessageType.ERROR_MESSAGE
                else -> CoachMessageType.USER_MESSAGE
            }
            ChatItem(ChatMessageItem(notification), messageType)
        }.toList())
        return listItems
    }

}
