/*
 * Holds a Corporate with its highlight text; equality compares both fields.
 */
package com.dorbeno.app.view.questions.questionFragments.corporate

import com.dorbeno.app.model.Corporate

data class CorporateViewObj(
        val corporate: Corporate,
        val highlightedText: CharSequence
)
