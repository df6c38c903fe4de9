/*
 * Wraps a state flow so that each collection runs the source through ConditionFilterCollector,
 * leaving only Success states for the given collector.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pelrorix.UpdateConditionState

class ConditionFilterFlow(private val flow: Flow<UpdateConditionState>) : Flow<UpdateConditionState> {
    override suspend fun collect(collector: FlowCollector<UpdateConditionState>) { flow.collect(ConditionFilterCollector(collector)) }
}
