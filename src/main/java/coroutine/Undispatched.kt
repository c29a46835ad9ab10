/*
 * Starts suspend blocks in the calling thread without dispatching. startCoroutineUndispatched
 * sends every outcome, a throw included, to the completion. The two result helpers complete a
 * ScopeCoroutine with the block's outcome and return its final value, or return
 * COROUTINE_SUSPENDED while the block is suspended or the coroutine waits for children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block right away in the current thread with the completion's thread context installed,
 * and resumes the completion unless the block suspended.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val continuation = probeCoroutineCreated(completion)
    val result = try {
        val context = continuation.context
        // Installs the context's thread-local elements for the block's synchronous part, and the
        // finally restores the old values even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(continuation)
            startCoroutineUninterceptedOrReturn(receiver, continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Unlike the cancellable starters, this does not rethrow: only the completion receives the
        // failure.
        continuation.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the continuation itself later, so resuming it here as well would
    // complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        continuation.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs the block undispatched and completes the scope coroutine with its result,
 * or returns [COROUTINE_SUSPENDED] if the result is not available yet.
 */
internal fun <T, R> undispatchedResult(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // Wrapping the throw lets it pass through makeCompletingOnce like a normal result, so the
        // coroutine's state records the failure.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    return state.unboxState()
}

/**
 * Like [undispatchedResult], but a timeout of this very coroutine yields the block's own result.
 */
internal fun <T, R> undispatchedWithTimeoutResult(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        // Only a timeout raised for this very coroutine counts, and a timeout from an enclosing
        // scope carries another coroutine and is rethrown below. Example: the block catches its
        // own timeout and returns 5, so the state is exceptional, yet 5 is returned.
        if (exception is TimeoutCancellationException && exception.coroutine === coroutine) {
            if (result is CompletedExceptionally) {
                throw result.cause
            }
            return result
        }
        throw exception
    }
    return state.unboxState()
}
