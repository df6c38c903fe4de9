package app.borrowing

import app.statemachine.StateMachine.GraphBuilder

/**
 * From Failed, Response reloads and Retry waits again; both carry loanInfo forward unchanged.
 * ResolveError (the error dialog closed) shows the last list again, or starts over without one.
 */
internal fun GraphBuilder<BorrowingState, BorrowingAction>.StateConfigBuilder<BorrowingState.Processing.Failed>.StateConfigurator() {
    on<BorrowingAction.Request.Response> {
        transitionToState(
            this, BorrowingState.Processing.Loaded(loanInfo)
        )
    }
    on<BorrowingAction.Retry> {
        transitionToState(
            this, BorrowingState.Processing.Waiting(loanInfo)
        )
    }
    on<BorrowingAction.ResolveError> {
        transitionToState(this, loanInfo?.let { BorrowingState.Processing.Loaded(it) } ?: BorrowingState.Idle)
    }
}
