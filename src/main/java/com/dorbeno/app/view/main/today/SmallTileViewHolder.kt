/*
 * Shows one small tile's title, animation, tint, icon and duration, and reports a click anywhere
 * on the item to the listener with the tile it last bound.
 */
package com.dorbeno.app.view.main.today

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dorbeno.app.R
import com.dorbeno.app.utils.loadLottieFile

class SmallTileViewHolder constructor(view: View, listener: ActivityBaseInjector) : RecyclerView.ViewHolder(view) {

    /**
     * Stays null until the first bind, so a click before then sends nothing.
     */
    private var smallTile: SmallTile? = null

    init {
        itemView.setOnClickListener {
            // -1 is RecyclerView.NO_POSITION, so a click while the holder has no adapter position
            // is ignored.
            if (adapterPosition == -1) {
                return@setOnClickListener
            }
            smallTile?.let { listener.injectActivityBase(it) }
        }
    }

    fun bind(smallTile: SmallTile) {
        this.smallTile = smallTile

        itemView.findViewById<TextView>(R.id.textView).text = smallTile.title
        itemView.findViewById<LottieAnimationView>(R.id.lottie_animation).loadLottieFile(smallTile.lottieAsset?.cacheFile)
        itemView.findViewById<View>(R.id.first_root).backgroundTintList = ColorStateList.valueOf(smallTile.color)
        // The icon resource is drawn to the left of the duration text, and the text is set on the
        // next line.
        itemView.findViewById<TextView>(R.id.duration_tv).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, smallTile.icon), null, null, null)
        itemView.findViewById<TextView>(R.id.duration_tv).text = smallTile.duration
    }
}
