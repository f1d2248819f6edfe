/*
 * Adapts an ErrorCallback into a (Throwable) -> Unit function whose invoke forwards each throwable
 * to that callback's onError.
 */
package com.badoo.reaktive.observable

import com.badoo.reaktive.base.ErrorCallback
import kotlin.jvm.internal.FunctionReferenceImpl

class ObservableOnErrorReference(emitter: ErrorCallback) :
    FunctionReferenceImpl(1, emitter, ErrorCallback::class.java, "onError", "onError(Ljava/lang/Throwable;)V", 0),
    (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        (receiver as ErrorCallback).onError(p1)
    }
}
