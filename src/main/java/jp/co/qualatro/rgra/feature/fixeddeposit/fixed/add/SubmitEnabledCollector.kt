package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import state.Listable

internal class SubmitEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) = (value as Listable)

        .run {
            // Enabled only while Idle or Done.Loading; a value that is not Listable throws before
            // this.
            collector.emit(
                value = this is Listable.Idle
                        || this is Listable.Done.Loading
            )
        }
}
