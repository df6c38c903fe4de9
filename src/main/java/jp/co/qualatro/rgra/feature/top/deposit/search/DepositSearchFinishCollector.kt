/*
 * Finishes the hosting activity on every Unit emission; requireActivity throws if the fragment is
 * not attached.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import kotlinx.coroutines.flow.FlowCollector

internal class DepositSearchFinishCollector(
    private val fragment: DepositSearchFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = fragment.requireActivity().finish()
}
