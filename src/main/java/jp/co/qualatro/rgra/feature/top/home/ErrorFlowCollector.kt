/*
 * Picks the error to emit for each state transition and emits null whenever no error applies.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.async2.WithPrev
import app.card.CardState
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlowCollector(private val collector: FlowCollector<Throwable?>) :
    FlowCollector<WithPrev<CardState>> {
  override suspend fun emit(value: WithPrev<CardState>) {
    val prev = value.prev
    val current = value.current

    // A previous error stays visible while the state is reloading after it
    val error =
        when {
          // For example, prev ErrorState(e) with current LoadingState emits e, while a
          // LoadingState after a SuccessState emits null.
          current is CardState.ErrorState -> current.error
          prev is CardState.ErrorState && current is CardState.RefreshErrorLoadingState ->
              prev.error
          prev is CardState.ErrorState && current is CardState.LoadingState -> prev.error
          else -> null
        }
    collector.emit(error)
  }
}
