package app.borrowing

import app.statemachine.StateMachine.GraphBuilder

/**
 * From Failed, Response reloads and Retry waits again; both carry loanInfo forward unchanged.
 */
internal fun GraphBuilder<BorrowingState, BorrowingAction>.StateConfigBuilder<BorrowingState.Processing.Failed>.StateConfigurator() {
    on<BorrowingAction.Request.Response> {
        transitionToState(
            BorrowingState.Processing.Loaded(loanInfo)
        )
    }
    on<BorrowingAction.Retry> {
        transitionToState(
            BorrowingState.Processing.Waiting(loanInfo)
        )
    }
}
