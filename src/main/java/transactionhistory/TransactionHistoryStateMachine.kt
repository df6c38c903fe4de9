/*
 * Runs the transaction history graph and performs its fetches. The graph is built by applying init
 * to a builder seeded with initialState. findSideEffect turns any Trigger event into Fetch, and
 * handleSideEffect runs it by calling the repository and dispatching Succeed or Fail back in,
 * which the state configs map to the next state.
 */
package transactionhistory

import app.api.errors.BaseThrowable
import app.repository2.AuthRepository
import app.statemachine.SideEffect as Effect
import app.statemachine.StateMachine
import app.api.errors.toBaseThrowable
import kotlin.coroutines.cancellation.CancellationException

internal class TransactionHistoryStateMachine(
    private val repository: AuthRepository,
    initialState: TransactionHistoryState,
    init: StateMachine.GraphBuilder<TransactionHistoryState, SideEffect>.() -> Unit,
) : StateMachine<TransactionHistoryState, SideEffect>(
        graph = StateMachine.GraphBuilder<TransactionHistoryState, SideEffect>(initialState).apply(init).build(),
    ) {
    // Every trigger starts a fetch of the transaction history.
    override fun SideEffect.findSideEffect(prevState: TransactionHistoryState): Effect? {
        return when (this) {
            is SideEffect.Trigger -> Fetch
            else -> null
        }
    }

    override suspend fun handleSideEffect(sideEffect: Effect) {
        when (sideEffect) {
            is Fetch -> {
                // runCatching also catches CancellationException, so it is rethrown to let
                // coroutine cancellation propagate instead of being dispatched as Fail.
                runCatching { repository.getUserInfo() }
                    .onSuccess { transactionHistoryInfo ->
                        dispatch(SideEffect.Succeed(transactionHistoryInfo))
                    }
                    .onFailure { throwable ->
                        if (throwable is CancellationException) throw throwable
                        throwable.printStackTrace()
                        // Errors that are not already BaseThrowable are converted, so Fail always
                        // carries a BaseThrowable.
                        val baseThrowable =
                            (throwable as? BaseThrowable) ?: throwable.toBaseThrowable()
                        dispatch(SideEffect.Fail(baseThrowable))
                    }
            }
            else -> Unit
        }
    }
}
