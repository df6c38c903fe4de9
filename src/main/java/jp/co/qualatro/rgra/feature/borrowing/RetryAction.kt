package jp.co.qualatro.rgra.feature.borrowing

import app.borrowing.BorrowingAction

internal class RetryAction(private val viewModel: BorrowingViewModel) {

    /**
     * Dispatches Retry to the state machine of viewModel.
     */
    suspend operator fun invoke() {
        BorrowingViewModel.getStateMachineOf(viewModel).dispatch(BorrowingAction.Retry)
    }
}
