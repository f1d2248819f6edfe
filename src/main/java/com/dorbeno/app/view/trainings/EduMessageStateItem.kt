/*
 * Message row with a mutable audio state that starts Idle; its content never compares equal, so
 * diffing never treats it as unchanged.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.EduMessage
import com.dorbeno.app.utils.DiffItem

class EduMessageStateItem(
    message: EduMessage
) : EduMessageItem(message) {
    /**
     * Renames the generated setter so it does not clash with setState(AudioState) on the JVM.
     */
    @set:JvmName("assignState")
    var state: AudioState = AudioState.Idle

    fun setState(state: AudioState) {
        this.state = state
    }

    override fun isContentTheSame(diffItem: DiffItem) = false
}
