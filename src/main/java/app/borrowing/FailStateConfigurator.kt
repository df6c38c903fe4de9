package app.borrowing

import app.statemachine.StateMachine.GraphBuilder

/**
 * In Loaded, Cancel returns to Idle; Fail moves to Failed, keeping the current loanInfo.
 */
internal fun GraphBuilder<BorrowingState, BorrowingAction>.StateConfigBuilder<BorrowingState.Processing.Loaded>.FailStateConfigurator() {
    on<BorrowingAction.Cancel> {
        transitionToState(
            BorrowingState.Idle
        )
    }

    on<BorrowingAction.Fail> { (throwable) ->
        transitionToState(
            BorrowingState.Processing.Failed(throwable, loanInfo)
        )
    }
}
