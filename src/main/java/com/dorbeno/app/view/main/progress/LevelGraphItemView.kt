/*
 * Draws one bar of a level graph. The constructor inflates the item layout into this view once.
 * bindLevel then tints the bar and sets both labels according to the highlighted flag. It also
 * scales the bar's height against the fixed track height using maxLevel.
 */
package com.dorbeno.app.view.main.progress

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.utils.Utils

class LevelGraphItemView constructor(context: Context) : ConstraintLayout(context) {

  init {
    LayoutInflater.from(context).inflate(R.layout.view_level_graph_item, this)
  }

  fun bindLevel(levelValue: LevelValue, maxLevel: Int) {
    // The params object is changed below and assigned back at the end, so the new height only
    // takes effect once that final assignment runs.
    val params = findViewById<View>(ResourceIds.levelBar).layoutParams as ConstraintLayout.LayoutParams
    findViewById<View>(ResourceIds.levelBar).background = Utils.getTintedDrawable(
      context,
      R.drawable.progress_line_rounded,
      if (levelValue.highlighted) levelValue.color else R.color.kaiaGrey_5
    )
    findViewById<TextView>(ResourceIds.bottomLabel).text = levelValue.bottomText
    findViewById<TextView>(ResourceIds.bottomLabel).setTypeface(
      findViewById<TextView>(ResourceIds.bottomLabel).typeface,
      if (levelValue.highlighted) Typeface.BOLD else Typeface.NORMAL
    )
    findViewById<TextView>(ResourceIds.bottomLabel).setTextColor(
      ContextCompat.getColor(
        context,
        if (levelValue.highlighted) R.color.kaiaMidnight else R.color.kaiaGrey_15)
    )
    // The top label shows text only when highlighted, and its colour is transparent otherwise.
    findViewById<TextView>(ResourceIds.topLabel).text = if (levelValue.highlighted) levelValue.topText else null
    findViewById<TextView>(ResourceIds.topLabel).setTextColor(
      ContextCompat.getColor(
        context,
        if (levelValue.highlighted) levelValue.color else R.color.transparent
      )
    )
    // A ratio above 1, or NaN (from 0/0), falls back to 1.0: level 3 of max 4 gives 0.75, and
    // level 6 of max 4 gives 1.0.
    val multiplier = (levelValue.level.toDouble() / maxLevel).let { if (it <= 1) it else null } ?: 1.0
    // The bar's width is added back as a minimum height, so level 0 still gives a bar as tall as
    // it is wide. With track 200, width 20 and multiplier 0.5, the height is 0.5*180+20=110,
    // truncated by toInt.
    params.height = (
      multiplier * (findViewById<View>(ResourceIds.barTrack).layoutParams.height - params.width) +
        params.width
    ).toInt()
    findViewById<View>(ResourceIds.levelBar).layoutParams = params
  }
}
