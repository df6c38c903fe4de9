/*
 * Builds its graph once from the initial state and the configure block, then pairs each dispatched
 * action with a side effect. findSideEffect turns the three loading actions into LoadLoans.
 * handleSideEffect fetches the account summary and dispatches the outcome back into the same
 * machine.
 */
package app.borrowing

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.AccountSummaryRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the loans (card loans and housing loans) from the account summary; every action that
 * enters Requesting or Waiting starts one request, which answers with Response or Fail.
 */
class BorrowingStateMachine(
    private val borrowingRepository: AccountSummaryRepository,
    initialState: BorrowingState,
    configure: StateMachine.GraphBuilder<BorrowingState, BorrowingAction>.() -> Unit
) : StateMachine<BorrowingState, BorrowingAction>(
    graph = StateMachine.GraphBuilder<BorrowingState, BorrowingAction>(initialState).apply(configure).build()
) {
    /**
     * Compared by identity in handleSideEffect; any other side effect is ignored.
     */
    private object LoadLoans : SideEffect

    override fun BorrowingAction.findSideEffect(prevState: BorrowingState): SideEffect? = when (this) {
        BorrowingAction.Load.StartStateMachine, BorrowingAction.Request.Refresh, BorrowingAction.Retry -> LoadLoans
        else -> null
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect != LoadLoans) return
        val info = try {
            borrowingRepository.getAccountSummary()
        } catch (e: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // reported as Fail.
            if (e is CancellationException) throw e
            // Errors that are not already BaseThrowable are converted, and returning here keeps
            // Response from also being dispatched.
            dispatch(BorrowingAction.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            return
        }
        dispatch(BorrowingAction.Request.Response(info))
    }
}
