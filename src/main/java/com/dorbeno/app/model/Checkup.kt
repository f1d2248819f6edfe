/*
 * Checkup groups a checkup's questionnaires with its due, completion and creation dates, sums
 * questionnaire durations, and passes itself through an Android Parcel. writeToParcel writes the
 * id, the questionnaire count, each questionnaire, and then the three dates. CREATOR reads them
 * back in that same order, so the two must be changed together.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

data class Checkup(
        val id: Long,
        val questionnaires: List<Questionnaire>,
        val due: Date,
        val completedAt: Date?,
        val createdAt: Date
) : Parcelable {
    /**
     * Adds durationInMinutes for questionnaires with a null completedAt, e.g. durations 5 and 10
     * with the 10 completed gives 5; an empty list gives 0.
     */
    fun getCheckupMinutesLeft(): Int {
        var min = 0
        questionnaires.filter { it.completedAt == null }.forEach {
            min += it.durationInMinutes
        }
        return min
    }

    fun getTotalCheckupMinutes(): Int {
        var min = 0
        questionnaires.forEach {
            min += it.durationInMinutes
        }
        return min
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        // The count goes first so createFromParcel knows how many questionnaires to read.
        writeInt(questionnaires.size)
        questionnaires.forEach {
            it.writeToParcel(dest, flags)
        }
        writeSerializable(due)
        // completedAt may be null, and the read side casts it back as Date?.
        writeSerializable(completedAt)
        writeSerializable(createdAt)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<Checkup> = object : Parcelable.Creator<Checkup> {
            override fun createFromParcel(source: Parcel) = with(source) {
                val id = readLong()
                val nquestionnaires = readInt()
                val questionnaires = ArrayList<Questionnaire>(nquestionnaires).apply {
                    (0 until nquestionnaires).forEach { add(Questionnaire.CREATOR.createFromParcel(source)) }
                }
                // These reads must follow the write order exactly.
                val due = readSerializable() as Date
                val completedAt = readSerializable() as Date?
                val createdAt = readSerializable() as Date
                Checkup(id, questionnaires, due, completedAt, createdAt)
            }

            override fun newArray(size: Int): Array<Checkup?> = arrayOfNulls(size)
        }
    }
}
