/*
 * Binds TechniqueExercise items into rows using ListAdapter diffing. A tap on a row reports the
 * clicked item together with the list shown at that moment.
 */
package com.dorbeno.app.view.motioncoach

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dorbeno.app.R
import exercise.TechniqueExercise

internal class TechniqueListAdapter : ListAdapter<TechniqueExercise, ExerciseViewHolder>(DiffCallback) {

    object DiffCallback : DiffUtil.ItemCallback<TechniqueExercise>() {
        /**
         * Rows count as the same item when their physExercise ids match, and they are redrawn when
         * the items are not equal.
         */
        override fun areItemsTheSame(
            oldItem: TechniqueExercise,
            newItem: TechniqueExercise,
        ): Boolean = oldItem.physExercise.id == newItem.physExercise.id

        override fun areContentsTheSame(
            oldItem: TechniqueExercise,
            newItem: TechniqueExercise,
        ): Boolean = oldItem == newItem
    }

    /**
     * The default does nothing, so taps before the activity assigns a listener are dropped.
     */
    var clickListener: (TechniqueExercise, List<TechniqueExercise>) -> Unit =
        { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        return ExerciseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_technique_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        holder.bind(
            exercise = getItem(position),
            clickListener = { clickedExercise ->
                clickListener.invoke(clickedExercise, currentList)
            }
        )
    }
}
