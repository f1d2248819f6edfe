/*
 * Renders one course row: title, daily-unit description, inactive overlay, checkbox or progress
 * spinner, badge, and an image loaded by Glide. bind stores the item in boundItem, which the
 * shared click listener reads later, so a tap reports the program the row currently shows even
 * after recycling. A tap on the row or on its checkbox goes through handleClick. handleClick
 * passes the program to the adapter's callback only while the row is bound, still in the adapter
 * and not selected.
 */
package app.courseenrollment.list

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dorbeno.app.R
import com.dorbeno.app.model.Program

/**
 * Handles the rendering of program course item
 */
class CourseViewHolder(
    view: View,
    programClickListener: (Program) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Inner, so it can reach itemView. It writes the bitmap into the row's programImage and blanks
     * that image when the load is cleared or fails, so a recycled row does not keep the previous
     * program's picture.
     */
    inner class ProgramImageTarget(view: View) : CustomViewTarget<ImageView, Bitmap>(view as ImageView) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            itemView.findViewById<ImageView>(ResourceIds.programImage).setImageBitmap(resource)
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            itemView.findViewById<ImageView>(ResourceIds.programImage).setImageDrawable(null)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            itemView.findViewById<ImageView>(ResourceIds.programImage).setImageDrawable(null)
        }
    }

    /**
     * Null until the first bind, so a click before that does nothing.
     */
    private var boundItem: CourseItem? = null

    init {
        // One listener serves both the checkbox and the whole row, so either tap is handled the
        // same way.
        val onClickListener = View.OnClickListener { handleClick(this, programClickListener, it) }
        itemView.findViewById<ImageView>(ResourceIds.checkbox).setOnClickListener(onClickListener)
        itemView.setOnClickListener(onClickListener)
    }

    fun bind(item: CourseItem) {
        boundItem = item

        itemView.findViewById<TextView>(ResourceIds.title).text = item.program.title
        // With a cardCount of 3 this is the plural string for 3, formatted with 3; a null
        // cardCount shows the unlimited text instead.
        itemView.findViewById<TextView>(ResourceIds.description).text =
            item.program.cardCount?.let { units ->
                itemView.context.resources.getQuantityString(R.plurals.programs__label__description_daily_units, units, units)
            } ?: itemView.context.getString(R.string.programs__label__description_unlimited)


        val overlay: View = itemView.findViewById(ResourceIds.inactiveOverlay)
        overlay.alpha = if (item.isActive) 0f else 0.5f
        // Active programs show the checkbox drawable, inactive ones the primary action background
        itemView.findViewById<ImageView>(ResourceIds.checkbox)
            .also { checkbox ->
                checkbox.setImageDrawable(
                    itemView.context.resources.getDrawable(
                        if (item.isActive)
                            R.drawable.program_checkbox
                        else
                            R.drawable.generic_action_button_background_primary,
                        null
                    )
                )
            }.visibility = if (item.program.allowsManualEnrollment && !item.isSelected) View.VISIBLE else View.INVISIBLE

        // The spinner shows exactly while the item is selected, which is when the checkbox is
        // hidden; INVISIBLE keeps the checkbox's space in the layout.
        itemView.findViewById<ProgressBar>(ResourceIds.checkProgress).isVisible = item.isSelected
        bindBadge(item)

        // The request is tied to the image view and delivers a bitmap to ProgramImageTarget rather
        // than setting the view directly.
        Glide.with(itemView.findViewById<ImageView>(ResourceIds.programImage)).asBitmap().load(item.program.getMiniCardUrl())
            .into(ProgramImageTarget(itemView.findViewById(ResourceIds.programImage)))
    }

    /**
     * Required wins over recommended. If both are true, the label shows the required text with a
     * midnight tint and white text. If neither is true, the label is hidden, with empty text, a
     * white tint and midnight text.
     */
    private fun bindBadge(item: CourseItem) {
        itemView.findViewById<TextView>(ResourceIds.requiredLabel).isVisible = item.isRequired || item.isRecommended
        itemView.findViewById<TextView>(ResourceIds.requiredLabel).text =
            if (item.isRequired)
                itemView.context.getString(R.string.programs__label__required_program)
            else if (item.isRecommended)
                itemView.context.getString(R.string.programs__label__recommended_program)
            else
                ""
        itemView.findViewById<TextView>(ResourceIds.requiredLabel).setBackgroundTintList(
            if (item.isRequired) ContextCompat.getColorStateList(itemView.context, R.color.kaiaMidnight)
            else ContextCompat.getColorStateList(itemView.context, R.color.kaiaWhite)
        )
        itemView.findViewById<TextView>(ResourceIds.requiredLabel).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (item.isRequired) R.color.kaiaWhite else R.color.kaiaMidnight
            )
        )

    }

    companion object {
        /**
         * The holder is passed in explicitly. NO_POSITION means the row is no longer in the
         * adapter, and a program that is already selected is ignored, so it is not sent to the
         * callback again.
         */
        private fun handleClick(holder: CourseViewHolder, programClickListener: (Program) -> Unit, view: View) {
            holder.boundItem?.let { item ->
                if (holder.adapterPosition != RecyclerView.NO_POSITION && !item.isSelected) {
                    programClickListener(item.program)
                }
            }
        }

    }
}
