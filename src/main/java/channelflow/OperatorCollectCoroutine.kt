/*
 * Exposes a ChannelFlowOperator's internal flowCollect, forwarding the collector unchanged; the
 * file's suppression lets it reach that member.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package channelflow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

internal suspend fun ChannelFlowOperator<Any?, Any?>.collectWithContextUndispatched(
    collector: FlowCollector<Any?>
) {
    flowCollect(collector)
}
