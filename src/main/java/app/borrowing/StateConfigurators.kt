package app.borrowing

import app.statemachine.StateMachine.GraphBuilder

/** Idle waits for the screen to start the machine. */
internal fun GraphBuilder<BorrowingState, BorrowingAction>.StateConfigBuilder<BorrowingState.Idle>.IdleStateConfigurator() {
    on<BorrowingAction.Load.StartStateMachine> { transitionToState(this, BorrowingState.Requesting) }
}

/** The first request: its answer is the list, or a failure with no list yet. */
internal fun GraphBuilder<BorrowingState, BorrowingAction>.StateConfigBuilder<BorrowingState.Requesting>.RequestingStateConfigurator() {
    on<BorrowingAction.Request.Response> { transitionToState(this, BorrowingState.Processing.Loaded(it.info)) }
    on<BorrowingAction.Fail> { transitionToState(this, BorrowingState.Processing.Failed(it.throwable, null)) }
}

internal fun GraphBuilder<BorrowingState, BorrowingAction>.StateConfigBuilder<BorrowingState.Active>.ActiveStateConfigurator() {
    on<BorrowingAction.Cancel> { transitionToState(this, BorrowingState.Idle) }
}

/** A reload while the last list stays shown. */
internal fun GraphBuilder<BorrowingState, BorrowingAction>.StateConfigBuilder<BorrowingState.Processing.Waiting>.WaitingStateConfigurator() {
    on<BorrowingAction.Request.Response> { transitionToState(this, BorrowingState.Processing.Loaded(it.info)) }
    on<BorrowingAction.Fail> { transitionToState(this, BorrowingState.Processing.Failed(it.throwable, loanInfo)) }
}
