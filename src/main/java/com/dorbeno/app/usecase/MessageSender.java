package com.dorbeno.app.usecase;

/**
 * Use case that can send message to a user.
 */
public interface MessageSender {

    /**
     * Sends message to user.
     * @param message Message to send.
     */
    void sendMessage(String message);
}
