/*
 * Emits true for LoadingState and for the UpdateLoadingState result, and false for every other
 * card state.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlagFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CardState> {
  override suspend fun emit(value: CardState) {
    // RefreshErrorLoadingState is not listed, so it yields false.
    val isLoading =
        when (value) {
          is CardState.LoadingState -> true
          is CardState.ResultState.UpdateLoadingState -> true
          else -> false
        }
    collector.emit(isLoading)
  }
}
