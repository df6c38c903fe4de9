package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import kotlinx.coroutines.flow.FlowCollector
import state.Listable

internal class AccountListCollector(
    private val collector: FlowCollector<List<FixedDepositAccount>>
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any
    ) {

        // This cast smart-casts value to Listable.Done for the lines below; any other state
        // throws.
        value as Listable.Done

        value.depositProduct

            .let { products ->

                collector.emit(

                    value = products
                )
            }
    }
}
