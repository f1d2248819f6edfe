/*
 * Holds the options offered at one point of an educational dialog together with the option the
 * user picked. When it is built with an empty list, it logs this and puts in a single placeholder
 * choice, so choices is not empty when construction ends.
 */
package com.dorbeno.app.model

import com.dorbeno.app.utils.AppLogger

data class EduUserChoice(
    var eduDialogId: Long,
    var choices: List<EduChoice>,
    var selected: EduChoice? = null
) : EduDialogItem() {

    init {
        if (choices.isEmpty()) {
            AppLogger.log("EduDialog $eduDialogId does not contain valid choices")
            choices = listOf(
                EduChoice(
                    -1L,
                    -1L,
                    null,
                    0,
                    ""
                )
            )
        }
    }

    fun select(option: EduChoice): Boolean {
        this.selected = option
        return true
    }

    /**
     * Equality and hash use only choices, not eduDialogId or selected.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as EduUserChoice
        if (choices != that.choices) return false
        return true
    }

    override fun hashCode(): Int {
        return choices.hashCode()
    }

    companion object {
        const val FINISH_CHOICE: Long = -1
    }
}
