package channelflow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only forwards to collectInto; this function itself switches no context.
 */
internal suspend fun ChannelFlowOperator<Any?, Any?>.collectWithContextUndispatched(
    collector: FlowCollector<Any?>
) {
    collectInto(collector)
}
