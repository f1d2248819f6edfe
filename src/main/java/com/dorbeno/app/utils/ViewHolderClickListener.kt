package com.dorbeno.app.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs action when view is tapped while the holder is bound to a position; taps that arrive after
 * the holder was unbound or removed are ignored.
 */
fun RecyclerView.ViewHolder.setViewHolderClickListener(view: View, action: () -> Unit) {
    view.setOnClickListener {
        if (adapterPosition != RecyclerView.NO_POSITION) action()
    }
}
