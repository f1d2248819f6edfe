package com.dorbeno.app.view.main.coach.chat

import android.view.View
import formatting.TextFormatter
import app.resources.ResourceIds

class CoachMessageViewHolder(itemView: View) : CoachViewHolder(itemView) {

    /**
     * Text goes through TextFormatter, while user messages are set as plain text.
     */
    fun bindMessage(message: String) {
        TextFormatter.create(itemView.context)
            .setText(itemView.findViewById(ResourceIds.messageText), message)
    }
}
