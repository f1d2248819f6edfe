/*
 * Models one message of an educational dialog: a type-tagged record whose media fields must be
 * filled in according to its type, and which can be checked, logged when invalid, and passed
 * between Android components as a Parcel. The type arrives from JSON as a nullable value and is
 * read through a getter that falls back to UnknownMessage. Writing and reading the Parcel must
 * keep the same field order, with a presence flag before the nullable type and before seconds.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.manager.Validatable
import com.dorbeno.app.utils.AppLogger
import com.google.gson.annotations.SerializedName

class EduMessage(
    @SerializedName("type") private val _type: EduMessageType?,
    val id: Long,
    var eduDialogId: Long,
    val seq: Int,
    var videoFile: String?,
    var imageFile: String?,
    var linkHref: String?,
    var linkTitle: String?,
    @SerializedName("sound_file_url") var soundFileURL: String?,
    var seconds: Int?,
    var text: String?
) : EduDialogItem(), Validatable, Parcelable {
    /**
     * Identity rests on id alone, so two messages with the same id but different content are
     * equal, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        return other is EduMessage && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    val type: EduMessageType
        get() = _type ?: EduMessageType.UnknownMessage

    var isLoading = true

    override fun isValid(): Boolean {
        // Each known type needs its own fields to be non-blank: for example, an AudioEduMessage
        // with seconds 0 fails even when text and sound URL are set, and UnknownMessage, including
        // a missing type, is always invalid.
        when (type) {
            EduMessageType.VideoEduMessage -> if (videoFile.isNullOrBlank()) return false
            EduMessageType.ImageEduMessage -> if (imageFile.isNullOrBlank()) return false
            EduMessageType.LinkEduMessage -> if (linkHref.isNullOrBlank() || linkTitle.isNullOrBlank()) return false
            EduMessageType.TextEduMessage -> if (text.isNullOrBlank()) return false
            EduMessageType.AudioEduMessage -> if (seconds == null || seconds!! <= 0 || text.isNullOrBlank() || soundFileURL.isNullOrBlank()) return false

            else -> return false
        }
        return true
    }

    fun logValidation() {
        if (!isValid()) {
            val message =
                "Edu message id:${id} type:${type} text:${text} is not valid"
            AppLogger.log(message)
        }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // A 0 or 1 flag comes before the type name, so createFromParcel can tell a missing type
        // from a present one; the name is turned back into the enum with valueOf.
        if (_type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(_type.name)
        }
        out.writeLong(id)
        out.writeLong(eduDialogId)
        out.writeInt(seq)
        out.writeString(videoFile)
        out.writeString(imageFile)
        out.writeString(linkHref)
        out.writeString(linkTitle)
        out.writeString(soundFileURL)
        if (seconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seconds!!)
        }
        out.writeString(text)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EduMessage> {
        override fun createFromParcel(parcel: Parcel): EduMessage {
            return EduMessage(
                if (parcel.readInt() == 0) null else EduMessageType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EduMessage?> {
            return arrayOfNulls(size)
        }
    }
}
