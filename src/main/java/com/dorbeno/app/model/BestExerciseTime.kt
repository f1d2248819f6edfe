/*
 * Times of day for exercise, parcelled by constant name and mapped to readable tracking strings.
 * writeToParcel stores the name, and CREATOR restores the constant with valueOf.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class BestExerciseTime : Parcelable {
    MORNING,
    LUNCH,
    DINNER,
    EVENING;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Storing the name instead of the ordinal means reordering constants does not change the
        // result, but renaming a constant breaks reading.
        dest.writeString(name)
    }

    companion object {
        private const val MORNING_STR = "First thing in the morning"
        private const val LUNCH_STR = "Around lunch"
        private const val DINNER_STR = "Right before dinner"
        private const val EVENING_STR = "In the evenings"

        @JvmField
        val CREATOR: Parcelable.Creator<BestExerciseTime> = object : Parcelable.Creator<BestExerciseTime> {
            override fun createFromParcel(`in`: Parcel): BestExerciseTime {
                // valueOf throws for a name that matches no constant, and a null read fails as
                // well.
                return valueOf(`in`.readString())
            }

            override fun newArray(size: Int): Array<BestExerciseTime?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The when has no else, so adding a constant will not compile until it gets a string here;
         * for example LUNCH gives "Around lunch".
         */
        fun mapToTrackingValue(bestExerciseTime: BestExerciseTime): String {
            return when (bestExerciseTime) {
                MORNING -> MORNING_STR
                LUNCH -> LUNCH_STR
                DINNER -> DINNER_STR
                EVENING -> EVENING_STR
            }
        }
    }
}
