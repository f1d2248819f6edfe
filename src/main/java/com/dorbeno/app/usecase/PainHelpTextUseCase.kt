/*
 * Builds a localized help text by putting the label of the current user's pain location into a
 * formatted string resource.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.R
import com.dorbeno.app.manager.LocalizedStrings

class PainHelpTextUseCase(
    private val getUserUseCase: UserProvider,
    private val getPainLocationTextUseCase: PainAreaLabelProvider,
    private val contextManager: LocalizedStrings) {

    fun getPainHelpText() =
        contextManager.getFormattedString(
            R.string.card_expanded_phys_help_explanation_1_body,
            getUserUseCase.requireUser()?.painLocation?.let {
                // The space is added only when a label exists; with no user, location or label, an
                // empty string is inserted instead.
                getPainLocationTextUseCase.getPainAreaLabel(it)?.run { "$this " }
            } ?: ""
        )
}
