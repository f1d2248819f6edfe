package com.dorbeno.app.view.questions

import java.io.Serializable

/**
 * Wraps a value and calls the provided callback every time it's updated
 */
class QuestionValue<T>(val onUpdate: () -> Unit, initValue: T? = null) : Serializable{
    /**
     * Every assignment notifies, even when the new value equals the old one.
     */
    var value = initValue
    set(value){
        field = value
        onUpdate()
    }

    /**
     * Equality and hash use only the wrapped value; the callback is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QuestionValue<*>

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
