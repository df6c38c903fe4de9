/*
 * Runs the repository call that stores the memo against the current transaction and turns the
 * result into an action sent back to the same store. Success sends Cancel. Failure sends Failure
 * with the memo attached, so a later retry can reuse it.
 */
package deposit.memo

import app.api.errors.BaseThrowable
import app.statemachine.StateMachineHook
import app.api.errors.toBaseThrowable
import kotlin.coroutines.cancellation.CancellationException

// Saves the memo for the current transaction and reports the outcome back to the store.
data class DepositMemoSideEffect(private val memo: String) : StateMachineHook<DepositMemoStore> {
    override suspend fun process(sm:  DepositMemoStore) {
        // runCatching also catches coroutine cancellation, so the failure branch rethrows it
        // rather than reporting it as an error.
        runCatching {
            sm.repository.changePassword(memo, sm.state.details.transactionNo)
        }.onSuccess {
            // In the Loading state, Cancel moves the store to Complete.
            sm.dispatch(MemoAction.Cancel)
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            // Other throwables go through toBaseThrowable, so Failure always carries a
            // BaseThrowable.
            val baseThrowable = if (throwable is BaseThrowable) {
                throwable
            } else {
                toBaseThrowable(throwable)
            }
            // The memo travels with Failure into MemoState.Error as request, where Idle can resend
            // it.
            sm.dispatch(MemoAction.Failure(baseThrowable, memo))
        }
    }
}
