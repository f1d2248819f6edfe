/*
 * One selectable row: a key, a label resource and a checked state, with hooks subclasses override
 * to add an action.
 */
package com.dorbeno.app.view.questions.questionFragments

open class SelectionItem(
    val key: String,
    val labelRes: Int,
    var isChecked: Boolean = false,
    val descriptionRes: Int = 0,
    val actionRes: Int = 0
) {
    open fun hasAction(): Boolean {
        return false
    }

    open fun performAction() {

    }
}
