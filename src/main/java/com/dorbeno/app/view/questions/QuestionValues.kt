package com.dorbeno.app.view.questions

import java.io.Serializable

/**
 * Base class for question values which stores a flag indicating whether anything changed
 * and notifies the registered listeners on every update
 */
abstract class QuestionValues : Serializable {
    /**
     * Transient: after deserialization, changed is false and no listeners remain, so listeners
     * must be registered again.
     */
    @Transient
    var changed = false

    @Transient
    private var listeners: MutableList<() -> Unit>? = null
    fun addOnUpdateListener(listener: () -> Unit) {
        // add returns true, so the list is only created while still null.
        if (listeners?.add(listener) == null) listeners = mutableListOf(listener)
    }

    /**
     * changed is set before listeners run, so they already see it.
     */
    fun onUpdate() {
        changed = true
        listeners?.forEach {
            it.invoke()
        }
    }
}
