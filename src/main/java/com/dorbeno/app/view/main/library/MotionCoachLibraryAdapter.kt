/*
 * Lists ExerciseShort items using the same row layout as the library list, and passes a tapped
 * item to onItemClick. ListAdapter keeps the list and works out changes with DIFF_CALLBACK.
 */
package com.dorbeno.app.view.main.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dorbeno.app.R
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

class MotionCoachLibraryAdapter(
    private val onItemClick: (ExerciseShort) -> Unit,
) : ListAdapter<ExerciseShort, MotionCoachLibraryItemViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: MotionCoachLibraryItemViewHolder, position: Int) {
        holder.bind(item = getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MotionCoachLibraryItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_phys_exercise_overview, parent, false)
        return MotionCoachLibraryItemViewHolder(itemView, onItemClick)
    }

    companion object {
        /**
         * Items count as the same when their ids match. A matching item is rebound only when
         * equality shows that its contents changed.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExerciseShort>() {
            override fun areContentsTheSame(oldItem: ExerciseShort, newItem: ExerciseShort): Boolean = oldItem == newItem
            override fun areItemsTheSame(oldItem: ExerciseShort, newItem: ExerciseShort): Boolean = oldItem.id == newItem.id
        }
    }
}

/**
 * Passes each item to the holder's bind as its exercise argument.
 */
private fun MotionCoachLibraryItemViewHolder.bind(item: ExerciseShort) = bind(exercise = item)
