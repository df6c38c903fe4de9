/*
 * Handles each SuccessState by applying its info to the view model, storing its balances sorted by
 * month, and emitting a DiffUtil result from the old list to the new one, while any other value
 * fails the cast.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import androidx.recyclerview.widget.DiffUtil
import diff.ListDiffCallback
import kotlinx.coroutines.flow.FlowCollector
import app.deposit.store.HeaderState

@Suppress("UNCHECKED_CAST")
internal class ListUpdateCollector(
    private val downstream: FlowCollector<Any?>,
    private val model: DepositViewModel
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val successState = value as HeaderState.InfoState.SuccessState
        model.applyInfo(successState.info)
        // The list is read before setItems so that the diff starts from the previous list.
        val oldBalances = model.currentBalances()
        val newBalances = successState.info.balances().
            sortedWith(ItemComparator())
        model.setItems(newBalances)
        val itemsDelta = DiffUtil.calculateDiff(
            ListDiffCallback(oldBalances, newBalances),
            true
        )
        downstream.emit(itemsDelta)
    }
}
