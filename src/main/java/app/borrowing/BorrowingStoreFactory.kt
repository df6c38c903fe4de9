package app.borrowing

import app.repository2.AccountSummaryRepository

object BorrowingStoreFactory {
    /**
     * Starts in Idle unless another state is given; the graph always comes from
     * ModuleConfigurator.
     */
    fun create(
        borrowingRepository: AccountSummaryRepository,
        initialState: BorrowingState = BorrowingState.Idle
    ): BorrowingStore {
        return BorrowingStore(
            borrowingRepository = borrowingRepository,
            initialState = initialState,
            configure = { ModuleConfigurator() }
        )
    }
}
