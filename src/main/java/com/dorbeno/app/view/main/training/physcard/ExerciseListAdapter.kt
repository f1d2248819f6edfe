/*
 * Shows OverviewExercise items in a RecyclerView list. Each row is inflated once and gets one
 * click listener, and bind fills in the name, an image loaded with Glide and the motion coach
 * icon. Item diffing comes from OverviewExerciseDiffCallbacks.callback through ListAdapter, and a
 * click passes the row's current item to the constructor lambda.
 */
package com.dorbeno.app.view.main.training.physcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dorbeno.app.R
import com.dorbeno.app.utils.UriGenerator
import exercise.OverviewExercise
import app.resources.ResourceIds

class ExerciseListAdapter(private val onItemClicked: (OverviewExercise) -> Unit) :
    ListAdapter<OverviewExercise, ExerciseListAdapter.ExerciseViewHolder>(OverviewExerciseDiffCallbacks.callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_exercise_item, parent, false)
        return ExerciseViewHolder(view).apply {
            // The listener is set once per holder, not on every bind, so the item is looked up
            // when the click happens rather than captured here.
            itemView.setOnClickListener { onItemClick(this) }
        }
    }

    override fun onBindViewHolder(holder: ExerciseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private fun onItemClick(viewHolder: ExerciseViewHolder) {
        // adapterPosition is NO_POSITION when the holder no longer maps to an item, such as just
        // after a removal and before the next layout. Such clicks are dropped so that getItem is
        // never called with -1.
        if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return
        onItemClicked(getItem(viewHolder.adapterPosition))
    }

    class ExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(overviewExercise: OverviewExercise) {
            itemView.findViewById<TextView>(ResourceIds.exercise_name).text =
                overviewExercise.physExercise.text
            val exerciseImageUri = UriGenerator.createMediaUri(
                UriGenerator.MediaType.IMAGE,
                UriGenerator.MediaFolder.BODY,
                overviewExercise.physExercise.mediaFile,
            )
            val exerciseImageView = itemView.findViewById<ImageView>(ResourceIds.exercise_image)
            // Center crop runs before rounding, so the corners are cut from the cropped bitmap.
            // The corner radius is the kaia_spacing_16 dimension in pixels.
            Glide.with(exerciseImageView.context)
                .load(exerciseImageUri)
                .transform(CenterCrop(), RoundedCorners(exerciseImageView.resources.getDimensionPixelSize(R.dimen.kaia_spacing_16)))
                .into(itemView.findViewById<ImageView>(ResourceIds.exercise_image))
            val motionCoachLabel = itemView.findViewById<ImageView>(ResourceIds.icon_motion_coach)
            // The icon shows only when isKccExercise is true, which PhysCardViewModel sets for
            // exercises it finds completed.
            motionCoachLabel.visibility = if (!overviewExercise.isKccExercise) View.GONE else View.VISIBLE
        }
    }
}
