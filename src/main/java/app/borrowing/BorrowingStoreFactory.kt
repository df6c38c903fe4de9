/*
 * Builds the borrowing state machine from a repository and an optional start state, Idle by
 * default, with its graph set up by ModuleConfigurator.
 */
package app.borrowing

import app.repository2.AccountSummaryRepository

object BorrowingStoreFactory {
    fun create(
        borrowingRepository: AccountSummaryRepository,
        initialState: BorrowingState = BorrowingState.Idle
    ): BorrowingStateMachine {
        return BorrowingStateMachine(
            borrowingRepository = borrowingRepository,
            initialState = initialState,
            configure = { ModuleConfigurator() }
        )
    }
}
