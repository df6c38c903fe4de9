/*
 * On each invoke, sends the resolve-error action to the state machine taken from the given view
 * model.
 */
package jp.co.qualatro.rgra.feature.borrowing

import app.borrowing.BorrowingAction

internal class ResolveErrorAction(private val viewModel: BorrowingViewModel) {

    suspend operator fun invoke() {
        BorrowingViewModel.getStateMachineOf(viewModel).dispatch(BorrowingAction.ResolveError)
    }
}
