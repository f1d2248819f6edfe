/*
 * One edu dialog that belongs to a card. Room stores only id and cardId in edu_dialog, and the
 * choices and messages are kept outside that row. Those lists arrive through Gson, the
 * four-argument constructor or a Parcel, and the ForDb getters expose them read-only so they can
 * be saved elsewhere. writeToParcel and CREATOR must keep the same order.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.dorbeno.app.manager.Validatable
import com.dorbeno.app.utils.ErrorReporter

/**
 * CASCADE removes a card's dialogs when the card row is deleted.
 */
@Entity(tableName = "edu_dialog", foreignKeys = [ForeignKey(entity = Card::class, parentColumns = arrayOf("id"), childColumns = ["card_id"], onDelete = CASCADE)], indices = [Index("card_id")])
class EduDialog(@PrimaryKey val id: Long, @ColumnInfo(name = "card_id") @SerializedName("card_id") val cardId: Long) : Validatable, Parcelable {
    // @Ignore keeps the list out of the edu_dialog table, so a dialog loaded from Room starts with
    // an empty list here.
    @Ignore @SerializedName("edu_choices") private var eduChoices = listOf<EduChoice>()
    val eduChoicesForDb
        get() = eduChoices
    @Ignore @SerializedName("edu_messages") private var eduMessages = listOf<EduMessage>()
    val eduMessagesForDb
        get() = eduMessages

    constructor(id: Long, cardId: Long, eduChoices: List<EduChoice>, eduMessages: List<EduMessage>) : this(id, cardId) {
        this.eduChoices = eduChoices
        this.eduMessages = eduMessages
    }

    override fun describeContents() = 0
    // An empty choice or message list makes the dialog invalid at once; otherwise every item must
    // pass its own isValid.
    override fun isValid() = if (eduChoices.isEmpty() || eduMessages.isEmpty()) false else eduChoices.all { it.isValid() } && eduMessages.all { it.isValid() }
    fun logValidation() {
        if (isValid()) return
        // Logs the dialog first, then lets each child log itself; children that are valid log
        // nothing.
        ErrorReporter.logError("Edu dialog id:$id is not valid. First message: ${eduMessages.firstOrNull()?.text}")
        for (eduMessage in eduMessages) {
            eduMessage.logValidation()
        }
        for (eduChoice in eduChoices) eduChoice.logValidation()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(cardId)
        // Each list is written as its count followed by its items, choices before messages, so 2
        // choices and 1 message give 2, choice, choice, 1, message.
        out.writeInt(eduChoices.size)
        for (i in eduChoices) i.writeToParcel(out, flags)
        out.writeInt(eduMessages.size)
        for (i in eduMessages) i.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<EduDialog> {
            override fun createFromParcel(parcel: Parcel): EduDialog {
                val id = parcel.readLong()
                val cardId = parcel.readLong()
                val eduChoicesSize = parcel.readInt()
                val eduChoices = ArrayList<EduChoice>(eduChoicesSize)
                for (i in 0 until eduChoicesSize) eduChoices.add(EduChoice.CREATOR.createFromParcel(parcel))
                val eduMessagesSize = parcel.readInt()
                val eduMessages = ArrayList<EduMessage>(eduMessagesSize)
                for (i in 0 until eduMessagesSize) eduMessages.add(EduMessage.CREATOR.createFromParcel(parcel))
                return EduDialog(id, cardId, eduChoices, eduMessages)
            }

            override fun newArray(size: Int) = arrayOfNulls<EduDialog>(size)
        }
    }
}
