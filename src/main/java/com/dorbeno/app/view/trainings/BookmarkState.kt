package com.dorbeno.app.view.trainings

/**
 * The bookmark button's state: whether the exercise is bookmarked and whether it is the exercise
 * just finished.
 */
interface BookmarkState {
    val isBookmarked: Boolean
    val isLastExercise: Boolean
}
