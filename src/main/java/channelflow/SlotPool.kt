@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package channelflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.SubscriptionCountStateFlow as SlotCountFlow

public abstract class SlotPool<S : Slot<*>> {
    private var _size = 0 // number of allocated (in use) slots
    private var nextIndex = 0 // oracle for the next free slot index
    private var slots: Array<S?>? = null // lazily initialized slots array
    private var _countFlow: SlotCountFlow? = null // flow counting _size

    protected abstract fun createSlotArray(size: Int): Array<S?>

    protected abstract fun createSlot(): S

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        // Try to allocate under lock
        val slotFlow: SlotCountFlow?
        val allocated: S
        // Counter updates run after the lock is released, using a count flow reference read inside
        // it.
        synchronized(this) {
            // Initialize slots array on first need
            val freeSlots = when (val curSlots = slots) {
                // The array starts at two slots and doubles when every slot is in use, e.g. 2 full
                // slots grow to 4 with the old slots kept in place.
                null -> createSlotArray(2).also { slots = it }
                else ->
                    if (_size >= curSlots.size) curSlots.copyOf(2 * curSlots.size)
                        .also { slots = it } else curSlots
            }
            // Try to find a free slot
            var index = nextIndex
            var slot: S
            // Circular scan from nextIndex, creating slots lazily; the growth above keeps _size
            // below the array length before the scan starts.
            do {
                slot = freeSlots[index]
                    ?: createSlot().also { freeSlots[index] = it }
                if (++index >= freeSlots.size) index = 0
                // Modifications under slots lock
            } while (!(slot as Slot<Any>).tryAcquire(this))
            // The next allocation starts searching just after the slot taken here.
            nextIndex = index
            allocated = slot
            _size++ // increment the total number of slots allocated
            slotFlow = _countFlow // snapshot count flow value if any
        }
        // increment the counter if there is one
        slotFlow?.increment(1)
        return allocated
    }

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        val slotFlow: SlotCountFlow?
        val waiters: Array<Continuation<Unit>?>
        synchronized(this) {
            _size-- // decrement the total number of active slots
            slotFlow = _countFlow // snapshot count flow value if any
            if (_size == 0) nextIndex = 0 // reset next index oracle for free slot when all slots are free
            // Waiters are taken under the lock but resumed after it, so resumed code never runs
            // while this pool is locked.
            waiters = (slot as Slot<Any>).takeWaiters(this)
        }
        // Outside of lock (!) resume the waiters
        for (w in waiters) w?.resume(Unit)
        // decrement the counter if there is one
        slotFlow?.increment(-1)
    }

    protected val slotArray: Array<S?>?
        get() = slots

    protected val currentCount: Int
        get() = _size

    public val countFlow: StateFlow<Int>
        get() = synchronized(this) {
            // Created lazily from the current size, so later increments and decrements start from
            // the right count.
            _countFlow ?: SlotCountFlow(_size).also {
                _countFlow = it
            }
        }
}
