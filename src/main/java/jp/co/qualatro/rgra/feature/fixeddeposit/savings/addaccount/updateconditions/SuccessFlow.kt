/*
 * Turns a state flow into its isExecuted values through SuccessCollector; it must be fed a
 * Success-only flow, such as ConditionFilterFlow.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pelrorix.UpdateConditionState

class SuccessFlow(private val flow: Flow<UpdateConditionState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) { flow.collect(SuccessCollector(collector)) }
}
