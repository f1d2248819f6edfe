/*
 * Holder for the congratulations row; it binds no data.
 */
package com.dorbeno.app.view.trainings

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CongratulationsViewHolder(view: View) : RecyclerView.ViewHolder(view)
