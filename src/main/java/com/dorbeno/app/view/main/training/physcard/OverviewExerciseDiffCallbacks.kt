/*
 * Matches OverviewExercise rows for list diffing. The same physExercise id means the same row, and
 * that row is redrawn unless the whole objects are equal.
 */
package com.dorbeno.app.view.main.training.physcard

import androidx.recyclerview.widget.DiffUtil
import exercise.OverviewExercise

object OverviewExerciseDiffCallbacks {

    /**
     * One shared instance that adapters can pass to ListAdapter; the callback class holds no
     * fields.
     */
    val callback = OverviewExerciseDiffCallback()

    class OverviewExerciseDiffCallback : DiffUtil.ItemCallback<OverviewExercise>() {
        override fun areItemsTheSame(oldItem: OverviewExercise, newItem: OverviewExercise): Boolean {
            return oldItem.physExercise.id == newItem.physExercise.id
        }

        override fun areContentsTheSame(oldItem: OverviewExercise, newItem: OverviewExercise): Boolean {
            return oldItem == newItem
        }
    }
}
