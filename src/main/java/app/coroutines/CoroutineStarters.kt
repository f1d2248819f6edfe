// Uses internal APIs of the coroutine libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Runs this block in the current thread, with the thread context of [completion] applied,
 * and resumes [completion] with its result unless it suspended.
 */
fun <T> (suspend () -> T).startUndispatchedInContext(
    completion: Continuation<T>
) {
    // From here on only the returned continuation is resumed, never completion directly, so debug
    // probes see the coroutine.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // A null countOrElement makes every ThreadContextElement of the context update the current
        // thread.
        val oldState = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as (Continuation<T>) -> Any?).invoke(actualCompletion)
        } finally {
            // Restored in finally so that a throwing block does not leave the calling thread with
            // the coroutine's context.
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension goes to completion instead of the
        // caller. The return keeps completion from being resumed a second time.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes completion itself later. Resuming here as well would complete it
    // twice.
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Runs this block with [receiver] in the current thread, with the thread context of [completion] applied,
 * and resumes [completion] with its result unless it suspended.
 */
fun <R, T> (suspend R.() -> T).startUndispatchedInContextWithReceiver(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Runs this block in the current thread and resumes [completion] with its result unless it suspended.
 */
fun <T> (suspend () -> T).startUndispatched(
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        @Suppress("UNCHECKED_CAST")
        (this as (Continuation<T>) -> Any?).invoke(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Runs this block with [receiver] in the current thread and resumes [completion] with its result
 * unless it suspended.
 */
fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        @Suppress("UNCHECKED_CAST")
        (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Runs [block] with [receiver] in this scope coroutine and returns its final state,
 * or [COROUTINE_SUSPENDED] if it suspended or still waits for children.
 * A failure is rethrown.
 */
internal fun <T, R> ScopeCoroutine<in T>.startInScopeOrReturn(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        @Suppress("UNCHECKED_CAST")
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed state, so it goes through makeCompletingOnce like a
        // normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce can merge the result with a pending cancellation and may have to wait for
    // child jobs.
    val state = makeCompletingOnce(result)
    // While children are still running, the scope completes later through its own resume, so the
    // caller is told to suspend.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        val continuation = uCont
        // With stack trace recovery on, the cause is rethrown with the caller's frames added.
        throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
            recoverFromStackFrame(cause, continuation) else cause
    }
    // unboxState removes the internal wrapper the job state may put around the value.
    return state.unboxState()
}

/**
 * Like [startInScopeOrReturn], but a timeout raised for this coroutine itself is not rethrown;
 * the block's own result is returned instead, unless the block itself failed.
 */
internal fun <T, R> ScopeCoroutine<in T>.startInScopeOrReturnIgnoringOwnTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    var result: Any? = try {
        @Suppress("UNCHECKED_CAST")
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Every failure is rethrown except a TimeoutCancellationException raised by this same
        // coroutine. A timeout from a nested coroutine still propagates.
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
            val continuation = uCont
            throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
                recoverFromStackFrame(cause, continuation) else cause
        }
        // When this coroutine timed out but the block also threw, the block's own exception is
        // thrown.
        if (result is CompletedExceptionally) {
            val blockCause = result.cause
            val continuation = uCont
            throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
                recoverFromStackFrame(blockCause, continuation) else blockCause
        }
    } else {
        result = state.unboxState()
    }
    // After this coroutine's own timeout, result still holds the block's raw return value rather
    // than the completed state.
    return result
}
