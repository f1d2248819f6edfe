/*
 * Shows one LibraryExercise in a row: its title, a filled or empty bookmark star, a spinner in
 * place of the star while loading, and a rounded image loaded with Glide. The click handlers are
 * attached once, at construction, and read the exercise saved by the latest bind, so taps before
 * the first bind do nothing. The image request is skipped when the row already shows the same URI,
 * so rebinds caused by bookmark or loading changes do not reload the picture.
 */
package com.dorbeno.app.view.main.library

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorbeno.app.R
import com.dorbeno.app.model.LibraryExercise
import com.dorbeno.app.utils.UriGenerator
import imageloading.ImageOptions
import app.resources.ResourceIds

class LibraryExerciseViewHolder(
    view: View,
    private val listener: LibraryExerciseAdapter.ExerciseClickListener?,
) : RecyclerView.ViewHolder(view) {

    private var exercise: LibraryExercise? = null

    init {
        // The handlers receive this holder, so they always read the exercise from the most recent
        // bind.
        itemView.setOnClickListener { handleItemClick(this, it) }
        itemView.findViewById<ImageView>(ResourceIds.bookmarkButton).setOnClickListener { handleDownloadClick(this, it) }
    }

    fun bind(exercise: LibraryExercise) {
        this.exercise = exercise
        itemView.findViewById<TextView>(ResourceIds.exerciseTitle).text = exercise.physExercise.text

        itemView.findViewById<ImageView>(ResourceIds.bookmarkButton)
            .setImageResource(if (exercise.isBookmarked) R.drawable.bookmarking_star else R.drawable.bookmarking_star_unselected)

        // While loading, the star is made INVISIBLE, which keeps its space, and the spinner is
        // shown. Otherwise the spinner is GONE.
        itemView.findViewById<ImageView>(ResourceIds.bookmarkButton).visibility =
            if (exercise.isLoading)
                View.INVISIBLE
            else View.VISIBLE

        itemView.findViewById<ProgressBar>(ResourceIds.loadingIndicator).visibility = if (exercise.isLoading) View.VISIBLE else View.GONE

        val exerciseUri = UriGenerator.createMediaUri(
            type = UriGenerator.MediaType.IMAGE,
            folder = UriGenerator.MediaFolder.BODY,
            fileName = exercise.physExercise.mediaFile,
        )
        val imageView = itemView.findViewById<ImageView>(ResourceIds.exerciseImage)

        // The URI string is stored under the R.id.phys_image tag. A new Glide load starts only
        // when that string changes, for example when a recycled row receives a different exercise.
        if (imageView.getTag(R.id.phys_image) != exerciseUri.toString()) {
            imageView.setTag(R.id.phys_image, exerciseUri.toString())
            Glide
                .with(imageView)
                .load(exerciseUri)
                .apply(ImageOptions.defaultPlaceholderOptions(500))
                .transform(RoundedCorners(itemView.resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)))
                .into(imageView)
        }
    }

    private fun handleItemClick(holder: LibraryExerciseViewHolder, view: View) {
        val exercise = holder.exercise ?: return
        listener?.onExerciseClick(exercise.physExercise)
    }

    private fun handleDownloadClick(holder: LibraryExerciseViewHolder, view: View) {
        val exercise = holder.exercise ?: return
        // Taps are ignored while a load is running, which matches the star being hidden during
        // that time.
        if (exercise.isLoading) return
        listener?.onDownloadClick(exercise)

    }

    companion object
}

/**
 * Maps the type, folder and fileName argument names onto createMediaUri's mediaType, mediaFolder
 * and fileName parameters.
 */
private fun UriGenerator.createMediaUri(type: UriGenerator.MediaType, folder: UriGenerator.MediaFolder, fileName: String) =
    createMediaUri(mediaType = type, mediaFolder = folder, fileName = fileName)
