/*
 * Holds the coach chat screen state and reaches CoachChatUseCase through callbacks, exposing the
 * list as LiveData and one-shot actions as SingleEventLiveData. setCoach must be called before
 * init, requestCoachReply and requestReload, because each of them emits nothing while the coach is
 * null. startPolling and stopPolling control a background timer.
 */
package com.dorbeno.app.view.main.coach.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.app.model.ChatMessage
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.coach.CoachChatUseCase
import com.dorbeno.app.usecase.coach.CoachSetMessageResult
import com.dorbeno.app.utils.SingleEventLiveData
import java.util.Timer
import java.util.TimerTask

internal class CoachChatViewModel(private val coachChatUseCase: CoachChatUseCase) : ViewModel() {

    val messages = MutableLiveData<List<ChatItem<*>>>()

    val clearInputEvent = SingleEventLiveData<Unit>()
    val scrollToBottomEvent = SingleEventLiveData<Unit>()
    val reloadEvent = SingleEventLiveData<Unit>()
    val initialSendEvent = SingleEventLiveData<SendRequest>()
    val sendEvent = SingleEventLiveData<SendRequest>()
    val sendingState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()

    private var coach: Coach? = null
    private var pollTimer: Timer? = null

    fun setCoach(coach: Coach?) {
        this.coach = coach
    }

    /**
     * The initial request is emitted before the history load starts, and the load runs even when
     * coach is null.
     */
    fun init() {
        coach?.also {
            initialSendEvent.value = SendRequest(
                coach = it,
                withHistory = coachChatUseCase.isActive()
            )
        }

        coachChatUseCase.loadChatHistory(coach, object : EmptyResultCallback<List<ChatItem<*>>>() {
            override fun onSuccess(data: List<ChatItem<*>>) {
                // Compares the newest message before and after the list is replaced, by equality,
                // so loading identical history leaves scrollToBottomEvent untouched.
                val wasLastMessage = findLastCoachMessage(messages.value)

                messages.value = data

                val isLastMessage = findLastCoachMessage(data)

                if (wasLastMessage != isLastMessage) {
                    scrollToBottomEvent.clear()
                }
            }
        })
    }

    fun sendMessage(text: String) {
        // Only the empty string is ignored; text made only of whitespace is still sent.
        if (text.isEmpty()) {
            return
        }

        sendingState.value = true

        coachChatUseCase.sendMessage(text, lastMessageTime(), object : EmptyResultCallback<CoachSetMessageResult>() {
            override fun onSuccess(data: CoachSetMessageResult) {
                when (data) {
                    CoachSetMessageResult.CLEAR_INPUT -> clearInputEvent.clear()
                    // postValue rather than value, so the update reaches observers on the main
                    // thread whatever thread the callback runs on.
                    CoachSetMessageResult.FINISH_LOADING -> sendingState.postValue(false)
                    else -> {
                    }
                }
            }
        })
    }

    fun startPolling() {
        // Cancelling first means at most one timer runs even if this is called twice.
        stopPolling()

        // Daemon timer that polls the use case at a fixed rate
        pollTimer = Timer(POLL_TIMER_NAME, true).apply {
            // The first run is immediate, then it repeats every 30000 ms on the timer's own
            // thread, not the main thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    coachChatUseCase.clearChat()
                }
            }, POLL_INITIAL_DELAY, POLL_DELAY)
        }
    }

    fun stopPolling() {
        pollTimer?.cancel()
        // A cancelled Timer cannot be scheduled again, so startPolling always creates a new one.
        pollTimer?.purge()
    }

    fun requestCoachReply() {
        coach?.also {
            sendEvent.value = SendRequest(
                coach = it,
                withHistory = coachChatUseCase.isActive()
            )
        }
    }

    fun requestReload() {
        coach?.also {
            reloadEvent.clear()
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    private fun findLastCoachMessage(data: List<ChatItem<*>>?): ChatMessage? {
        // Takes the last ChatMessageItem from either coach or user rows; returns null when the
        // list is null or contains none.
        val last = data?.findLast { it.data is ChatMessageItem }?.data as? ChatMessageItem

        return last?.message
    }

    /**
     * The timestamp passed with each send; null until a message has been loaded.
     */
    private fun lastMessageTime() = findLastCoachMessage(messages.value)?.createdAt

    companion object {
        private const val POLL_TIMER_NAME = "messageLoop"
        private const val POLL_INITIAL_DELAY = 0L
        private const val POLL_DELAY = 30000L // 30 sec
    }

    /**
     * withHistory captures isActive() at the moment the request is built.
     */
    class SendRequest(val coach: Coach, val withHistory: Boolean)
}
