package app.borrowing

import app.statemachine.StateMachine.GraphBuilder

/**
 * In Loaded, Cancel returns to Idle; Fail moves to Failed, keeping the current loanInfo; Refresh
 * reloads while the list stays (Waiting).
 */
internal fun GraphBuilder<BorrowingState, BorrowingAction>.StateConfigBuilder<BorrowingState.Processing.Loaded>.FailStateConfigurator() {
    on<BorrowingAction.Cancel> {
        transitionToState(
            this, BorrowingState.Idle
        )
    }

    on<BorrowingAction.Fail> { (throwable) ->
        transitionToState(
            this, BorrowingState.Processing.Failed(throwable, loanInfo)
        )
    }

    on<BorrowingAction.Request.Refresh> {
        transitionToState(this, BorrowingState.Processing.Waiting(loanInfo))
    }
}
