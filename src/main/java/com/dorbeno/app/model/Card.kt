/*
 * Models a program card that Gson parses and that is passed between components as a Parcelable. A
 * nullable raw type is exposed as type, which falls back to UnknownCard. isValid checks the fields
 * each type needs, and logValidation reports invalid cards and, for edu cards, each of their
 * dialogs. writeToParcel and CREATOR are a hand-written pair: each nullable non-string field gets
 * a 0/1 presence flag, lists and arrays are preceded by their size, and the reader must read
 * fields in exactly the order they were written.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dorbeno.app.manager.Validatable
import com.dorbeno.app.utils.ErrorReporter
import com.google.gson.annotations.SerializedName

@Keep
class Card(
        @SerializedName("type")
        private val _type: CardType?,
        val id: Long,
        val description: String?,
        val effectiveColor: String,
        val effectiveStyle: String,
        val title: String,
        val programVersion: ProgramVersion,
        val soundFile: String?,
        val secondsVariants: Array<Int>?,
        val firstEduDialogId: Long?,
        val eduBlogStyle: Boolean?,
        val screens: List<Screen>? = null,
        val modality: String?,
        val videoUrl: String?,
        private val eduDialogs: List<EduDialog>?) : Validatable, Parcelable {

    /**
     * Returns the private eduDialogs list unchanged, null included.
     */
    val dialogsForDb: List<EduDialog>?
        get() = eduDialogs

    /**
     * Gson can leave _type null, for example for a type string it does not recognise, so callers
     * always get a non-null CardType.
     */
    val type: CardType
        get() = if (_type != null) _type else CardType.UnknownCard

    /**
     * First entry of secondsVariants, or 0 when the array is null or empty; for example [300, 600]
     * gives 300.
     */
    val defaultSecondsVariant: Int
        get() = if (secondsVariants?.isEmpty() == false) secondsVariants[0] else 0

    override fun isValid(): Boolean {
        return when (type) {
            // Audio cards need a non-blank sound file and at least one seconds variant.
            CardType.AudioCard -> !soundFile.isNullOrBlank() && !secondsVariants.isNullOrEmpty()
            // Edu cards need a first dialog id and a non-empty dialog list in which every dialog
            // is valid.
            CardType.EduCard -> firstEduDialogId != null && !eduDialogs.isNullOrEmpty() && eduDialogs.all { it.isValid() }
            // These types have no required fields. Naming them instead of using else means a new
            // CardType will not compile until it is handled here.
            CardType.PhysCard, CardType.UnknownCard, CardType.WarmupCard, CardType.UniversalCard -> true
        }
    }

    /**
     * Reports only when isValid fails, naming the card and its program so the bad entry can be
     * found.
     */
    internal fun logValidation() {
        if (!isValid()) {
            ErrorReporter.report("Card id:$id type:$type title:$title is not valid. Program id:" +
                    programVersion.programId + " name:" + programVersion.program.title)
            when (type) {
                CardType.AudioCard -> {
                }
                CardType.EduCard -> {
                    // Each dialog logs its own problems. Audio cards add nothing beyond the
                    // card-level message.
                    eduDialogs?.forEach(EduDialog::logValidation)
                }
                CardType.PhysCard, CardType.UnknownCard, CardType.WarmupCard, CardType.UniversalCard -> {
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the CREATOR constructor call argument for argument.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes presence flag 0 for null, or 1 followed by the enum name, which CardType.valueOf
        // reads back.
        if (_type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(_type.name)
        }
        out.writeLong(id)
        out.writeString(description)
        out.writeString(effectiveColor)
        out.writeString(effectiveStyle)
        out.writeString(title)
        // The program version is written inline, so ProgramVersion.CREATOR must read exactly what
        // this writes before the next field.
        programVersion.writeToParcel(out, flags)
        out.writeString(soundFile)
        // The layout is flag, then length, then each int; for example [300, 600] writes 1, 2, 300,
        // 600.
        if (secondsVariants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val length = secondsVariants.size
            out.writeInt(length)
            for (i in 0 until length) {
                out.writeInt(secondsVariants[i])
            }
        }
        if (firstEduDialogId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(firstEduDialogId)
        }
        if (eduBlogStyle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as int 1 or 0 after its presence flag.
            out.writeInt(if (eduBlogStyle) 1 else 0)
        }
        if (screens == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(screens.size)
            // Each screen writes itself inline after the count.
            for (n in screens) {
                n.writeToParcel(out, flags)
            }
        }
        // These nullable strings need no flag because writeString and readString handle null
        // themselves.
        out.writeString(modality)
        out.writeString(videoUrl)
        if (eduDialogs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(eduDialogs.size)
            for (n in eduDialogs) {
                n.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            override fun createFromParcel(`in`: Parcel): Card {
                // Arguments are evaluated left to right, and that keeps the reads in write order.
                // Moving an argument here would put every later read out of step.
                return Card(
                        if (`in`.readInt() == 0) null else CardType.valueOf(`in`.readString()),
                        `in`.readLong(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        ProgramVersion.CREATOR.createFromParcel(`in`),
                        `in`.readString(),
                        if (`in`.readInt() == 0) null else Array(`in`.readInt()) { `in`.readInt() },
                        if (`in`.readInt() == 0) null else `in`.readLong(),
                        if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                        if (`in`.readInt() == 0) null else List(`in`.readInt()) {
                            // Builds as many screens as the size just read, each through
                            // Screen.CREATOR.
                            Screen.CREATOR.createFromParcel(`in`)
                        },
                        `in`.readString(),
                        `in`.readString(),
                        if (`in`.readInt() == 0) null else List(`in`.readInt()) {
                            // Reads the last field, matching the final eduDialogs block of
                            // writeToParcel.
                            EduDialog.CREATOR.createFromParcel(`in`)
                        })
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }
    }
}
