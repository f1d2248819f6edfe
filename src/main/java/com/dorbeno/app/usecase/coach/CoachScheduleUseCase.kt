/*
 * Declares the scheduling contract: building the booking page for an external calendar ID, and
 * recognising the redirect that follows a booking. It also defines BookingParams, the values read
 * from that redirect. BookingParams carries a meeting time plus five optional strings and travels
 * between Android components as a Parcelable. Like a data class, it compares, hashes and prints by
 * all six fields.
 */
package com.dorbeno.app.usecase.coach

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.view.main.coach.schedule.CoachBookingData
import java.util.Date

interface CoachScheduleUseCase {

    fun buildBookingUrl(externalCalendarId: String): String?
    fun handleBookingRedirect(uri: Uri, coach: Coach?, callback: Callback<CoachBookingData>): Boolean

    /**
     * Only meetingTime and mobilePhone are readable from outside; the other four are kept for
     * equality, hashing, printing and parceling.
     */
    class BookingParams(val meetingTime: Date,
                        val mobilePhone: String?,
                        private val note: String?,
                        private val name: String?,
                        private val subject: String?,
                        private val email: String?) : Parcelable {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<BookingParams> =
                object: Parcelable.Creator<BookingParams> {
                    // Reads in exactly the order writeToParcel writes: the date first, then
                    // mobilePhone, note, name, subject and email. Changing either side alone would
                    // shift every string into the wrong field.
                    override fun createFromParcel(input: Parcel): BookingParams =
                        BookingParams(
                            input.readSerializable() as Date,
                            input.readString(),
                            input.readString(),
                            input.readString(),
                            input.readString(),
                            input.readString())

                    override fun newArray(size: Int): Array<BookingParams?> = arrayOfNulls(size)
                }
        }

        /**
         * Zero, because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookingParams) return false

            if (meetingTime != other.meetingTime) return false
            if (mobilePhone != other.mobilePhone) return false
            if (note != other.note) return false
            if (name != other.name) return false
            if (subject != other.subject) return false
            if (email != other.email) return false

            return true
        }
        override fun hashCode(): Int {
            // Standard 31-based combination in which a null field contributes 0, so two instances
            // that are equal under equals share a hash.
            var result = meetingTime.hashCode()
            result = 31 * result + (mobilePhone?.hashCode() ?: 0)
            result = 31 * result + (note?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (subject?.hashCode() ?: 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String
            = "BookingParams(" +
                    "meetingTime=$meetingTime, " +
                    "mobilePhone=$mobilePhone, " +
                    "note=$note, " +
                    "name=$name, " +
                    "subject=$subject, " +
                    "email=$email)"
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Date is Serializable, so it is written as a whole object rather than as a
            // millisecond count.
            dest.writeSerializable(meetingTime)
            dest.writeString(mobilePhone)
            dest.writeString(note)
            dest.writeString(name)
            dest.writeString(subject)
            dest.writeString(email)
        }
    }
}
