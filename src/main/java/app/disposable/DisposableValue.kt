/*
 * Wraps a value as a Disposable whose dispose only sets isDisposed.
 */
package app.disposable

import com.badoo.reaktive.disposable.Disposable

class DisposableValue<T : Any>(
    val value: T
) : Disposable {
    override var isDisposed: Boolean = false

    override fun dispose() {
        isDisposed = true
    }
}
