/*
 * One selectable answer inside an edu dialog, stored by Room in edu_choice, filled by Gson from
 * JSON and passable in a Parcel. It checks its own text for validity and reports failures, and
 * equals and hashCode use only its id.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.dorbeno.app.manager.Validatable
import com.dorbeno.app.utils.ErrorReporter

/**
 * CASCADE means deleting an edu_dialog row also deletes its choices. The index lets lookups by
 * edu_dialog_id avoid scanning the whole table.
 */
@Entity(tableName = "edu_choice", foreignKeys = [ForeignKey(entity = EduDialog::class, parentColumns = arrayOf("id"), childColumns = ["edu_dialog_id"], onDelete = CASCADE)], indices = [Index("edu_dialog_id")])
class EduChoice(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "edu_dialog_id")
    @SerializedName("edu_dialog_id")
    val eduDialogId: Long,
    @ColumnInfo(name = "target_edu_dialog_id")
    @SerializedName("target_edu_dialog_id")
    val targetEduDialogId: Long?,
    @SerializedName("seq") val seq: Int,
    @SerializedName("text") val text: String,
) : EduDialogItem(), Validatable, Parcelable {
    override fun describeContents() = 0
    // Text that is empty or only whitespace, such as "  ", makes the choice invalid.
    override fun isValid() = !text.isBlank()
    fun logValidation() {
        if (isValid()) return
        ErrorReporter.logError("EduChoice id:$id text:$text is not valid")
    }

    // Two choices with the same id are equal even if their text differs, which matches hashCode
    // below.
    override fun equals(other: Any?): Boolean {
        return this === other || other is EduChoice && id == other.id
    }

    override fun hashCode() = id.hashCode()
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(eduDialogId)
        // A 0/1 presence flag goes before the optional target id, and the reader in CREATOR
        // mirrors it.
        if (targetEduDialogId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(targetEduDialogId)
        }
        out.writeInt(seq)
        out.writeString(text)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<EduChoice> {
            override fun createFromParcel(parcel: Parcel) = EduChoice(
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<EduChoice>(size)
        }
    }
}
