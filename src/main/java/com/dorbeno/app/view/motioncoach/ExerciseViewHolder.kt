/*
 * Binds one technique exercise to a list row. Its done flag decides the row's click handler,
 * status icon and background colour. The exercise image is then loaded with rounded corners, and
 * the exercise text is shown.
 */
package com.dorbeno.app.view.motioncoach

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorbeno.app.R
import com.dorbeno.app.utils.UriGenerator

import exercise.TechniqueExercise

class ExerciseViewHolder(
    private val rootView: View
) : RecyclerView.ViewHolder(rootView) {
    /**
     * Both branches set the listener and the icon, because a recycled row still holds the previous
     * exercise's state. A done row gets a null listener, so tapping it does nothing.
     */
    fun bind(exercise: TechniqueExercise, clickListener: (TechniqueExercise) -> Unit) {
        @ColorRes val listItemBackground: Int
        if (!exercise.isDone) {
            rootView.setOnClickListener { clickListener(exercise) }
            rootView.findViewById<ImageView>(ResourceIds.exerciseStatusIcon).setImageResource(R.drawable.technique_list_start_icon)
            listItemBackground = R.color.kaiaBackgroundJaggedIce
        } else {
            rootView.setOnClickListener(null)
            rootView.findViewById<ImageView>(ResourceIds.exerciseStatusIcon).setImageResource(R.drawable.technqiue_list_done_icon)
            listItemBackground = R.color.kaiaGrey_5
        }
        rootView.setBackgroundColor(ContextCompat.getColor(rootView.context, listItemBackground))
        val uri = UriGenerator.createMediaUri(
            UriGenerator.MediaType.IMAGE,
            UriGenerator.MediaFolder.BODY,
            exercise.physExercise.mediaFile
        )
        // The corner radius reuses the 8 spacing dimension, already converted to pixels, so it
        // scales with screen density.
        val cornerSize = rootView.resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)
        Glide.with(rootView.context)
            .load(uri)
            .transform(RoundedCorners(cornerSize))
            .into(rootView.findViewById<ImageView>(ResourceIds.exerciseImage))

        rootView.findViewById<TextView>(ResourceIds.exerciseName).text = exercise.physExercise.text
    }
}
