/*
 * A Room entity for one chat message row. Its id stays null until Room generates it on insert.
 * Equality and hashCode use only the text and isCoachReply, so messages with the same text from
 * the same side are equal whatever their time, id or error flag.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorbeno.app.manager.Validatable
import java.util.Date

@Keep
@Entity(tableName = "chat_messages")
class ChatMessage(val message: String, val createdAt: Date, val isCoachReply: Boolean = false, val isError: Boolean = false) : Validatable {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    override fun isValid() = true

    override fun equals(other: Any?) = when (other) {
        is ChatMessage -> other.message == message && other.isCoachReply == isCoachReply
        else -> false
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + isCoachReply.hashCode()
        return result
    }
}
