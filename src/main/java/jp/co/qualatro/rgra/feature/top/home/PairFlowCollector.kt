/*
 * Pairs the view model's updateCards result for each success state's machine list with the index
 * of its first needInit entry.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import app.card.flow.MyCardStateMachine
import kotlinx.coroutines.flow.FlowCollector

class PairFlowCollector(
    private val collector: FlowCollector<Pair<List<MyCardStateMachine<*, *>>, Int>>,
    private val model: HomeViewModel
) : FlowCollector<CardState> {
  override suspend fun emit(value: CardState) {
    value as CardState.ResultState.SuccessState

    val list = value.myCardAndSMInfo.myCardStateMachineList
    // The index below comes from the state's own list, not from items.
    val items = model.updateCards(list)

    // Position of the first entry that needs initialisation, -1 if none does
    val index = value.myCardAndSMInfo.myCardStateMachineList.indexOfFirst { it.needInit }

    collector.emit(items to index)
  }
}
