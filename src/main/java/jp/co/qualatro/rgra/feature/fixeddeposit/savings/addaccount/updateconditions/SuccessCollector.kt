/*
 * Emits the isExecuted value of each state after casting it to Success, so the source must hold
 * only Success states, as ConditionFilterFlow provides.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import kotlinx.coroutines.flow.FlowCollector
import pelrorix.UpdateConditionState

class SuccessCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UpdateConditionState> {
    override suspend fun emit(value: UpdateConditionState) { collector.emit((value as UpdateConditionState.Success).isExecuted) }
}
