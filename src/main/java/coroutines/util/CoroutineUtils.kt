/*
 * Starts suspend blocks on the caller's thread without dispatching and turns what they do before
 * their first suspension into a resume or a completion state. The file-level suppression lets this
 * code call internal kotlinx.coroutines members such as ScopeCoroutine, makeCompletingOnce and
 * unboxState. startUndispatched puts the completion's thread context in place only while the block
 * runs synchronously, then resumes the completion itself when the block did not suspend. The two
 * ScopeCoroutine extensions use the scope as the block's continuation and return either
 * COROUTINE_SUSPENDED or the final value, so a suspend caller can return that directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.util

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Helpers for starting coroutine blocks undispatched, optionally on a [ScopeCoroutine].
 */


internal fun <T> startUndispatched(
    block: suspend (T) -> Any?,
    receiver: T,
    completion: Continuation<Any?>,
){
    // The continuation returned here is used both to start and to resume the block, so a debug
    // probe sees the whole lifecycle.
    val actual = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actual)
        } finally {
            // Runs even when the block throws, so thread-local context never leaks past the
            // synchronous part.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actual.resumeWith(Result.failure(e))
        // The early return skips the success resume below, so the continuation is resumed exactly
        // once.
        return
    }
    // A suspended block resumes the continuation itself later, so only an immediate value is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        actual.resumeWith(Result.success(result))
    }
}


internal fun <T, R> ScopeCoroutine<T>.runScopedCoroutine(
    receiver: R,
    block: suspend (R) -> T,
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the exception lets a synchronous failure go through makeCompletingOnce like any
        // other result, so the scope can still wait for its children.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // The scope still has running children, so the caller suspends and the scope resumes it once
    // they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

internal fun <T, R> ScopeCoroutine<T>.runScopedCoroutineWithTimeout(
    receiver: R,
    block: suspend (R) -> T,
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        // A timeout of this coroutine itself is not rethrown; the block's own failure or result is used instead
        val cause = state.cause as? TimeoutCancellationException
        // Only a timeout raised for this very scope is handled here, and any other failure
        // propagates unchanged.
        if (cause == null || cause.coroutine !== this)
            throw state.cause
        // If the block itself threw, result holds that failure; otherwise its raw value is
        // returned.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return state.unboxState()
}
