/*
 * Turns a state flow into a loading flag by collecting the source through InterruptionCollector,
 * so each source state yields one Boolean.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pelrorix.UpdateConditionState

class InterruptionFlow(private val flow: Flow<UpdateConditionState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) { flow.collect(InterruptionCollector(collector)) }
}
