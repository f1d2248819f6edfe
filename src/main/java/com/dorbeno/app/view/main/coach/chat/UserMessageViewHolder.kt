/*
 * Shows user text as plain text in messageText, without the Markdown rendering that coach rows
 * get.
 */
package com.dorbeno.app.view.main.coach.chat

import android.view.View
import android.widget.TextView
import app.resources.ResourceIds

class UserMessageViewHolder(itemView: View) : CoachViewHolder(itemView) {

    fun bindMessage(message: String) {
        itemView.findViewById<TextView>(ResourceIds.messageText).text = message
    }
}
