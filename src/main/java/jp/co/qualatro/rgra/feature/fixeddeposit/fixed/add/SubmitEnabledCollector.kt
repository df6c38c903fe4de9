/*
 * Maps each flow state to whether submitting is enabled.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import account.opening.FlowState

internal class SubmitEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) = (value as FlowState)

        .run {
            // The result is true only for Idle and ListsState.Loading. Any other state gives
            // false, and a non-FlowState value throws.
            collector.emit(
                value = this is FlowState.Idle
                        || this is FlowState.ListsState.Loading
            )
        }
}
