/*
 * Renders a selectable item's message as Markdown with custom heading sizes, and highlights the
 * row while the item is selected.
 */
package com.dorbeno.app.view.trainings

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.R
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme

class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private class AutoSizeConfig() : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
      // A zero height removes the rule Markwon draws under headings.
      builder.headingBreakHeight(0)
      // Six multipliers, one per heading level from h1 to h6.
      builder.headingTextSizeMultipliers(
        floatArrayOf(
          2.3f, 1.8f, 1.37f, 1.1f, 0.93f, 0.77f
        )
      )
    }
  }

  fun bind(item: SelectableEduItem) {
    // A new Markwon instance is built on every bind.
    val autoSizer = Markwon.builder(itemView.context).usePlugin(AutoSizeConfig()).build()
    // A null message text renders as an empty string.
    autoSizer.setMarkdown(itemView.findViewById<TextView>(ResourceIds.itemText), item.message.text.orEmpty())
    itemView.background = if (item.isSelected) {
      ColorDrawable(
        ContextCompat.getColor(
          itemView.context,
          R.color.kaiaBackgroundLightBlue
        )
      )
    } else {
      // Clearing the background stops a recycled view from keeping an earlier highlight.
      null
    }
  }
}
