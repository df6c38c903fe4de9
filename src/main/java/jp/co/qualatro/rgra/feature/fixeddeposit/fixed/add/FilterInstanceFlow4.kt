/*
 * Nothing runs until collect; then upstream is collected through a new FilterInstanceCollector4,
 * which passes on only FlowState.ListsState values.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterInstanceFlow4(private val upstream: Flow<Any?>) : Flow<Any?> {
    suspend override fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterInstanceCollector4(collector))
    }
}
