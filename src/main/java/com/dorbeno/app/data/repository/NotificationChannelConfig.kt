package com.dorbeno.app.data.repository

/**
 * Holds the ID and name for a notification channel.
 */
data class NotificationChannelConfig(
    val id: String,
    val name: String
)
