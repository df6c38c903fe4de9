/*
 * Registers the handlers PageLoadingState uses for each details result action. Success and failure
 * results go to the inner handler classes. The two cancel actions return to a loaded state built
 * from the same balance data, details and busy message: PageableState when a next transaction
 * number is carried, UnpageableState otherwise.
 */
package app.balance

import app.statemachine.StateMachine

object DepositDetailsStateBuilder :
    (StateMachine.GraphBuilder<BalanceState, Action>.StateConfigBuilder<BalanceState.LoadedState.PageLoadingState>) -> Unit {
    override fun invoke(
        builder: StateMachine.GraphBuilder<BalanceState, Action>.StateConfigBuilder<
        BalanceState.LoadedState.PageLoadingState>
    ) {
        builder.on<Action.DetailsSucceedWithNextTrxNo>(InnerListHandler(builder))

        builder.on<Action.DetailsSucceedWithoutNextTrxNo>(InnerGroupHandler(builder))

        builder.on<Action.DetailsFail>(InnerErrorHandler(builder))

        // The receiver is the current PageLoadingState, so its fields are reused. Only the cursor
        // comes from the destructured action.
        builder.on<Action.CancelWithNextTrxNo> { (nextTransactionNo) ->
            builder.transitionToState(
                state = this,
                newState = BalanceState.LoadedState.PageableState(
                    balanceData = balanceData,
                    details = details,
                    nextTransactionNo = nextTransactionNo,
                    busyMsg = busyMsg
                )
            )
        }

        // With no cursor the result cannot page further, so the machine moves to UnpageableState.
        builder.on<Action.CancelWithoutNextTrxNo> {
            builder.transitionToState(
                state = this,
                newState = BalanceState.LoadedState.UnpageableState(
                    balanceData = balanceData,
                    details = details,
                    busyMsg = busyMsg
                )
            )
        }
    }
}
