/*
 * Turns each HeaderState into a Boolean. The result is true only for an ErrorState whose error
 * DepositViewModel.isIgnorableError does not accept, and false for every other state.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.FlowCollector
import app.deposit.store.HeaderState

class MappedBooleanCollector(
    private val collector: FlowCollector<Boolean>,
    private val model: DepositViewModel
) : FlowCollector<HeaderState> {

    override suspend fun emit(value: HeaderState) {
        val isError = value is HeaderState.ErrorState &&
                !DepositViewModel.isIgnorableError(model, value.error)
        collector.emit(isError)
    }
}
