/*
 * Shows one exercise as a list row: it hides the favourite icon and its spinner, sets the title,
 * and loads the cover image with Glide using a crossfade and rounded corners. A tap anywhere on
 * the row is sent to the callback given at construction. The corner radius is read from resources
 * once and then reused.
 */
package com.dorbeno.app.view.main.library

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dorbeno.app.R
import com.dorbeno.app.model.getCoverImageUrl
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

class MotionCoachLibraryItemViewHolder(
    view: View,
    private val onItemClicked: (ExerciseShort) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Worked out on first access (the first bind) and cached for the holder's lifetime;
     * getDimensionPixelSize already returns pixels for the current density.
     */
    private val cornersRadius: Int by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)
    }

    fun bind(exercise: ExerciseShort) {
        // Hide the favourite icon and its progress indicator.
        itemView.findViewById<ImageView>(R.id.favorite).visibility = View.GONE
        itemView.findViewById<ProgressBar>(R.id.favorite_progress).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.title).text = exercise.name
        Glide.with(itemView.findViewById<ImageView>(R.id.image))
            .load(exercise.getCoverImageUrl())
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .transform(RoundedCorners(cornersRadius))
            .into(itemView.findViewById<ImageView>(R.id.image))
        // Set again on every bind, so a recycled holder reports the exercise from its latest bind,
        // not one it showed earlier.
        itemView.setOnClickListener { onExerciseClick(this, exercise, it) }
    }

    private fun onExerciseClick(holder: MotionCoachLibraryItemViewHolder, exercise: ExerciseShort, view: View) {
        holder.onItemClicked(exercise)
    }
}
