/*
 * Records whether the physical exercise with a given id is bookmarked. It is Serializable so it
 * can be passed as a whole.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Bookmark(
        val physExerciseId: Long,
        val isBookmarked: Boolean
) : Serializable
