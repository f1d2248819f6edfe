/*
 * Renders coach text as Markdown into the messageText view, creating a Markwon instance on each
 * bind.
 */
package com.dorbeno.app.view.main.coach.chat

import android.view.View
import io.noties.markwon.Markwon
import app.resources.ResourceIds

class CoachMessageViewHolder(itemView: View) : CoachViewHolder(itemView) {

    fun bindMessage(message: String) {
        Markwon.create(itemView.context)
            .setMarkdown(itemView.findViewById(ResourceIds.messageText), message)
    }
}
