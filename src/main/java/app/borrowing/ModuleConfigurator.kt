/*
 * Declares the borrowing transition graph by handing each of six states to the extension that
 * lists its transitions; note that Loaded uses FailStateConfigurator and Failed uses
 * StateConfigurator.
 */
package app.borrowing

import app.statemachine.StateMachine.GraphBuilder

internal fun GraphBuilder<BorrowingState, BorrowingAction>.ModuleConfigurator() {
    state<BorrowingState.Idle> {
        IdleStateConfigurator()
    }

    state<BorrowingState.Requesting> {
        RequestingStateConfigurator()
    }

    state<BorrowingState.Active> {
        ActiveStateConfigurator()
    }

    state<BorrowingState.Processing.Waiting> {
        WaitingStateConfigurator()
    }

    state<BorrowingState.Processing.Loaded> {
        FailStateConfigurator()
    }

    state<BorrowingState.Processing.Failed> {
        StateConfigurator()
    }
}
