/*
 * Contract for a coach chat: load a coach's history as chat items, send a message with its
 * timestamp and get a send result, clear the chat, and report whether it is active.
 */
package com.dorbeno.app.usecase.coach;

import com.dorbeno.app.model.Coach;
import com.dorbeno.app.usecase.EmptyResultCallback;
import com.dorbeno.app.view.main.coach.chat.ChatItem;

import java.util.Date;
import java.util.List;

public interface CoachChatUseCase {
    void loadChatHistory(Coach coach, EmptyResultCallback<List<ChatItem<?>>> callback);
    void sendMessage(String message, Date timestamp, EmptyResultCallback<CoachSetMessageResult> callback);
    void clearChat();
    boolean isActive();
}
