/*
 * A settings row view that inflates its layout into itself, then fills the icon, title and hint
 * from XML attributes. Code can change the title and hint later. Clicks are routed to the inner
 * item layout, not to this container.
 */
package com.dorbeno.app.view.main.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R
import app.resources.ResourceIds
import app.resources.StyleableAttributes

class SettingItemView constructor(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_item, this)

        // Styled attributes are read by index: 0 is the icon, 1 the text and 2 the hint. The
        // finally block recycles the array even if a lookup throws.
        context.theme.obtainStyledAttributes(attributeSet, StyleableAttributes.SettingItemView, 0, 0).run {
            try {
                // Without an icon attribute the settings_email drawable is used.
                findViewById<ImageView>(ResourceIds.settingIcon).setImageResource(getResourceId(0, R.drawable.settings_email))
                findViewById<TextView>(ResourceIds.settingText).text = getText(1)
                findViewById<TextView>(ResourceIds.settingHint).text = getText(2)
            } finally {
                recycle()
            }
        }
    }

    fun setText(text: String) {
        findViewById<TextView>(ResourceIds.settingText).text = text
    }

    fun setHint(hint: String) {
        findViewById<TextView>(ResourceIds.settingHint).text = hint
    }

    /**
     * The listener is attached to the inner settingItem child, so clicks reach it only through
     * that view.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<ConstraintLayout>(ResourceIds.settingItem).setOnClickListener(l)
    }
}
