/*
 * Routes borrowing events for a view model. A start event launches a coroutine in the view model's
 * scope that dispatches the start-up load action. Error and failed-result events go to the view
 * model's error handler, and any other event is ignored.
 */
package jp.co.qualatro.rgra.feature.borrowing

import androidx.lifecycle.viewModelScope
import app.borrowing.BorrowingAction
import app.borrowing.BorrowingEvent
import kotlinx.coroutines.launch

internal class CollectStateMachineCollector(private val viewModel: BorrowingViewModel) {

    suspend operator fun invoke(event: BorrowingEvent) {
        when (event) {
            is BorrowingEvent.Start -> viewModel.viewModelScope.launch {
                BorrowingViewModel.getStateMachineOf(viewModel)
                    .dispatch(BorrowingAction.Load.StartStateMachine)
            }

            is BorrowingEvent.Error -> BorrowingViewModel.handleErrorFor(viewModel, event.error)

            is BorrowingEvent.Result.Failure -> BorrowingViewModel.handleErrorFor(viewModel, event.error)

            else -> Unit
        }
    }
}
