/*
 * Lists OverviewExercise rows from a plain list. onCreateViewHolder inflates
 * item_phys_exercise_overview, and onBindViewHolder binds the item at the position with a click
 * callback.
 */
package com.dorbeno.app.view.main.training.physcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import exercise.OverviewExercise

class PhysExercisesAdapter : RecyclerView.Adapter<PhysExercisesViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must call a notify method
     * afterwards.
     */
    var exercises: List<OverviewExercise> = emptyList()
    var itemClickListener: (OverviewExercise, List<OverviewExercise>) -> Unit = { _, _ -> }

    override fun onBindViewHolder(holder: PhysExercisesViewHolder, position: Int) {
        val data = exercises[position]
        holder.bind(data, {
            // exercises is read when the click happens, so the listener gets the current list
            // along with the clicked item.
            itemClickListener(it, exercises)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhysExercisesViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_phys_exercise_overview, parent, false)
        return PhysExercisesViewHolder(itemView)
    }

    override fun getItemCount() = exercises.size
}
