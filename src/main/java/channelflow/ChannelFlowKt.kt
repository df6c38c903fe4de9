@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package channelflow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Runs [block] with [value] under the thread context of [context] without dispatching,
 * handing it the caller's continuation wrapped in an [UndispatchedContextCollector].
 */
internal suspend fun <T, V> withContextUndispatched(context: CoroutineContext, value: V, oldValue: Any?, block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        // install the thread context for the duration of the call
        val oldContext = updateThreadContext(context, oldValue)
        // Restoring in finally reverts the thread context whether block returns, suspends or
        // throws, so it does not stay on the caller's thread.
        try {
            block.startCoroutineUninterceptedOrReturn(value, UndispatchedContextCollector(continuation, context))
        } finally {
            restoreThreadContext(context, oldContext)
        }
    }
