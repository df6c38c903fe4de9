/*
 * A slot a pool can claim, which hands back waiting continuations.
 */
package channelflow

import kotlin.coroutines.Continuation

public abstract class Slot<F> {
    public abstract fun tryAcquire(pool: F): Boolean
    public abstract fun takeWaiters(pool: F): Array<Continuation<Unit>?>
}
