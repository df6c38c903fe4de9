/*
 * Maps each state to true when it is Loading and to false otherwise, so every state emits exactly
 * one Boolean.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import kotlinx.coroutines.flow.FlowCollector
import pelrorix.UpdateConditionState

class InterruptionCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UpdateConditionState> {
    override suspend fun emit(value: UpdateConditionState) { collector.emit(value is UpdateConditionState.Loading) }
}
