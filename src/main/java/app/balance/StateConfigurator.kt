/*
 * Installs the transitions of UpdLoadingState, the state held while an update fetch runs. Success,
 * failure and cancellation each end the loading, and whether a next transaction number is present
 * decides between the pageable and unpageable results.
 */
package app.balance

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

/*
 * DepositDetails StateMachine State Configuration
 * */

internal object StateConfigurator :
    (GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.UpdLoadingState>) -> Unit {

    override fun invoke(builder: GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.UpdLoadingState>) {
        builder.apply {
            // Success replaces details and busy message with the action's, while balanceData is
            // carried over from the loading state.
            on(Matcher(Action.DetailsSucceedWithNextTrxNo::class, null)) { action ->
                transitionToState(
                    state = this,
                    newState = BalanceState.LoadedState.PageableState(balanceData, action.details, action.nextTransactionNo, action.busyMsg)
                )
            }

            on(Matcher(Action.DetailsSucceedWithoutNextTrxNo::class, null)) { action ->
                transitionToState(
                    state = this,
                    newState = BalanceState.LoadedState.UnpageableState(balanceData, action.details, action.busyMsg)
                )
            }

            // On failure the old details and cursor stay, and the throwable and prevRequest are
            // stored in the error state; Retry there returns to UpdLoadingState through
            // ToggleTransition.
            on(Matcher(Action.DetailsFail::class, null)) { action ->
                transitionToState(
                    state = this,
                    newState = BalanceState.LoadedState.UpdErrorState(action.throwable, action.prevRequest, balanceData, details, nextTransactionNo, busyMsg)
                )
            }

            // Cancelling keeps the loaded details but takes the cursor from the action, not from
            // the loading state.
            on(Matcher(Action.CancelWithNextTrxNo::class, null)) { action ->
                transitionToState(
                    this,
                    newState = BalanceState.LoadedState.PageableState(balanceData, details, action.nextTransactionNo, busyMsg)
                )
            }

            on(Matcher(Action.CancelWithoutNextTrxNo::class, null)) { action ->
                transitionToState(this, newState = BalanceState.LoadedState.UnpageableState(balanceData, details, busyMsg))
            }
        }
    }
}
