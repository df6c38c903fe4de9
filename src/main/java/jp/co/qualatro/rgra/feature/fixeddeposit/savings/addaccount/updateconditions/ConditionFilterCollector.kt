/*
 * Passes downstream only UpdateConditionState.Success values and drops every other state;
 * ConditionFilterFlow wraps its collector in this.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import kotlinx.coroutines.flow.FlowCollector
import pelrorix.UpdateConditionState

class ConditionFilterCollector(private val collector: FlowCollector<UpdateConditionState>) : FlowCollector<UpdateConditionState> {
    override suspend fun emit(value: UpdateConditionState) { if (value is UpdateConditionState.Success) collector.emit(value) }
}
