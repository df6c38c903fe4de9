/*
 * Unwraps each list state from an untyped upstream and forwards only its fixed-account list
 * downstream, so each upstream value yields one emission.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import kotlinx.coroutines.flow.FlowCollector
import account.opening.FlowState

internal class AccountListCollector(
    private val collector: FlowCollector<List<FixedDepositAccount>>
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any
    ) {

        // The upstream must emit only FlowState.ListsState, because any other value throws here.
        value as FlowState.ListsState

        value.fixedAccountList

            .let { products ->

                collector.emit(

                    value = products
                )
            }
    }
}
