/*
 * Provides one shared empty continuation array to reuse instead of allocating.
 */
package channelflow

import kotlin.coroutines.Continuation

public object EmptyWaiters {
    @JvmField
    public val EMPTY: Array<Continuation<Unit>> = arrayOf()
}
