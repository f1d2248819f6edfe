/*
 * Shows a completion tile in the list, with its title, description, a Lottie animation and a
 * background color all taken from one SuccessTileViewGroup. create inflates the layout without
 * attaching it, so RecyclerView can add it itself.
 */
package com.dorbeno.app.view.main.today.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.dorbeno.app.R
import com.dorbeno.app.utils.loadLottieFile
import com.dorbeno.app.view.main.today.SuccessTileViewGroup

class SuccessTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  companion object {
    fun create(parent: ViewGroup): RecyclerView.ViewHolder {
      return SuccessTileViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.view_today_success_tile_group, parent, false)
      )
    }
  }

  fun bind(successTileViewGroup: SuccessTileViewGroup) {
    itemView.findViewById<TextView>(ResourceIds.successTitle).text = successTileViewGroup.title
    itemView.findViewById<TextView>(ResourceIds.successDescription).text = successTileViewGroup.description
    // When lottieAsset is null, null goes to loadLottieFile, and that function decides what the
    // view shows.
    itemView.findViewById<LottieAnimationView>(ResourceIds.completedAnimation).loadLottieFile(successTileViewGroup.lottieAsset?.cacheFile)
    // color is used directly as a color int, not as a resource id.
    itemView.setBackgroundColor(successTileViewGroup.color)
  }
}
