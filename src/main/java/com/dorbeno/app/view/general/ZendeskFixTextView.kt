/*
 * A TextView that forces one fixed text color whenever an integer color is set.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorbeno.app.R

// Ignores the requested color and always uses kaiaOcean.
class ZendeskFixTextView(
    context: Context, attrs: AttributeSet?
) : TextView(context, attrs) {
    /**
     * Only the Int overload is overridden; setTextColor(ColorStateList) still applies the given
     * colors.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(ContextCompat.getColor(context, R.color.kaiaOcean))
    }
}
