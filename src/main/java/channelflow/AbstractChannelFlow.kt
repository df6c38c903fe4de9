/*
 * Wraps a producer coroutine as a flow whose buffering can be fused with neighbouring operators.
 * Collecting runs produceImpl inside a coroutineScope, which runs the subclass's collectTo against
 * a channel built from context, capacity and onBufferOverflow, and emits every received element to
 * the collector. fuse merges another operator's settings into those three fields and either keeps
 * this instance or asks create for a new one, so subclasses supply both collectTo and create.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package channelflow

import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.FusibleFlow as ChannelFlow

/**
 * The three fields are read by collect, fuse and toString; a capacity of -3 means not specified
 * and is turned into -2 when the channel is produced.
 */
public abstract class AbstractChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : ChannelFlow<T> {
    /**
     * coroutineScope makes the producer a child, so collect returns only after the producer
     * finishes, and a producer failure is rethrown here.
     */
    public override suspend fun collect(collector: FlowCollector<T>): Unit = coroutineScope {
        collector.emitAll(produceImpl(this))
    }

    protected abstract suspend fun collectTo(scope: ProducerScope<T>)

    public open fun dropChannelOperators(): Flow<T>? = null

    protected abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): AbstractChannelFlow<T>

    /**
     * Example with SUSPEND: capacities 64 and 16 give 80, while Int.MAX_VALUE plus 1 wraps to a
     * negative sum and is clamped to Int.MAX_VALUE.
     */
    public override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // note: previous upstream context (context of the upstream collector) is ignored
        val newContext = context + this.context
        val newCapacity: Int
        val newOnBufferOverflow: BufferOverflow
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            // this additional buffer never suspends => overwrite preceding buffering configuration
            newCapacity = capacity
            newOnBufferOverflow = onBufferOverflow
        } else {
            // combine capacities: -3 (not specified) and then -2 give way to the other side
            newCapacity = when {
                this.capacity == -3 -> capacity
                capacity == -3 -> this.capacity
                this.capacity == -2 -> capacity
                capacity == -2 -> this.capacity
                else -> (this.capacity + capacity).let { sum ->
                    if (sum < 0) Int.MAX_VALUE else sum // negative sums become Int.MAX_VALUE
                }
            }
            newOnBufferOverflow = this.onBufferOverflow // preserve upstream buffering configuration
        }
        // an unchanged configuration keeps this flow
        if (newContext == this.context && newCapacity == this.capacity && newOnBufferOverflow == this.onBufferOverflow)
            return this
        return create(newContext, newCapacity, newOnBufferOverflow)
    }

    // shared code to create a suspend lambda from collectTo function in one place
    public open fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        scope.produce(
            context,
            if (capacity == -3) -2 else capacity,
            onBufferOverflow,
            CoroutineStart.ATOMIC,
            null
        ) { collectTo(this) }

    /**
     * Lists only non-default settings, so a flow whose only setting is capacity 64 prints as
     * ClassName[capacity=64].
     */
    public override fun toString(): String {
        val props = ArrayList<String>(4)
        if (context !== EmptyCoroutineContext) props.add("context=$context")
        if (capacity != -3) props.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) props.add("onBufferOverflow=$onBufferOverflow")
        return javaClass.simpleName + '[' + props.joinToString(separator = ", ") + ']'
    }
}
