/*
 * Fills one exercise row. A click on the row hands its exercise back to the caller's listener, the
 * title and rounded image come from physExercise, and the type icon and label switch on
 * isKccExercise.
 */
package com.dorbeno.app.view.main.training.physcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorbeno.app.R
import com.dorbeno.app.utils.UriGenerator
import exercise.OverviewExercise
import app.resources.ResourceIds

class OverviewExerciseViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

  fun bind(overviewExercise: OverviewExercise, itemClickListener: (overviewExercise: OverviewExercise) -> Unit) {
    // The listener is set again on each bind, so a recycled view reports the exercise it now shows
    // rather than the one it held before.
    root.setOnClickListener {
      itemClickListener(overviewExercise)
    }
    root.findViewById<TextView>(ResourceIds.exerciseTitle).text = overviewExercise.physExercise.text

    val imageUri = UriGenerator.createMediaUri(
      UriGenerator.MediaType.IMAGE,
      UriGenerator.MediaFolder.BODY,
      overviewExercise.physExercise.mediaFile
    )
    Glide.with(root.context)
      .load(imageUri)
      .transform(RoundedCorners(root.resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)))
      .into(root.findViewById<ImageView>(ResourceIds.exerciseImage))

    val audioIconRes =
      if (overviewExercise.isKccExercise) R.drawable.generic_motioncoach_100_blue_icon else R.drawable.audio_exercise_play

    Glide.with(root.context)
      .load(audioIconRes)
      .into(root.findViewById<ImageView>(ResourceIds.exerciseTypeIcon))

    // Only this branch reads a string resource; the other label is fixed text.
    val label = if (overviewExercise.isKccExercise)
      root.resources.getString(R.string.motion_tracking__label__motion_coach_tm)
    else
      "Video instructions"


    root.findViewById<TextView>(ResourceIds.exerciseTypeLabel).text = label
  }
}
