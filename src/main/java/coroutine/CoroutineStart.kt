/*
 * Starts coroutines through their context's dispatcher with cancellable resumption, so a job that
 * is already cancelled resumes with cancellation rather than running the first step. A throw while
 * starting reaches both the completion and the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Hands the failure to the completion, then rethrows it to the caller
private fun resumeWithException(completion: Continuation<*>, exception: Throwable) {
    completion.resumeWith(Result.failure(exception))
    throw exception
}

fun Continuation<Unit>.startCoroutineCancellable(completion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineWithReceiverCancellable(
    receiver: R,
    completion: Continuation<T>
) {
    try {
        // The coroutine is built without the interceptor and then intercepted, so its first step
        // goes through the dispatcher.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
