/*
 * Shows a preview image for an education message row and forwards clicks to the listener with the
 * item last bound. Clicks before the first bind reach nothing, since item is null until then.
 */
package com.dorbeno.app.view.trainings

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorbeno.app.R
import com.dorbeno.app.utils.UriGenerator

class EduMessageViewHolder(view: View, listener: TrainingAdapter.Listener) : RecyclerView.ViewHolder(view) {
    private var item: EduMessageItem? = null

    init {
        itemView.setOnClickListener {
            // Clicks while the holder has no adapter position are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }

            item?.let { listener.onImageClicked(it) }
        }
    }

    fun bind(item: EduMessageItem) {
        this.item = item

        // An EduMessageSimpleItem counts as video: the video icon is shown and its videoFile, not
        // imageFile, names the preview. The URI is built as IMAGE in the EDUCATION folder either
        // way, and a null filename passes a null URI to Glide.
        val isVideo = item is EduMessageSimpleItem
        itemView.findViewById<ImageView>(R.id.videoIcon).visibility = if (isVideo) View.VISIBLE else View.GONE

        val message = item.message
        val filename = if (isVideo) message.videoFile else message.imageFile
        val uri = if (filename == null) null else UriGenerator.createMediaUri(UriGenerator.MediaType.IMAGE, UriGenerator.MediaFolder.EDUCATION, filename)

        Glide.with(itemView.context).load(uri)
                .apply(RequestOptions().centerCrop().placeholder(R.drawable.generic_16_9_image_placeholder))
                .into(itemView.findViewById<ImageView>(R.id.previewImage))
    }
}
