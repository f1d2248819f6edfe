/*
 * Open RecyclerView view holder that exposes its view and a fixed index.
 */
package com.dorbeno.app.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(val view: View, val index: Int) : RecyclerView.ViewHolder(view)
