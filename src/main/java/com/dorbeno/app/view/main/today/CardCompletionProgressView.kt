/*
 * Inflates view_today_card_progress into this ConstraintLayout when it is created, so the layout's
 * children belong to this view.
 */
package com.dorbeno.app.view.main.today

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R

class CardCompletionProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_today_card_progress, this)
    }

}
