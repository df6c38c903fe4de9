package app.balance

import app.statemachine.StateMachine

object DepositDetailsStateBuilder :
    (StateMachine.GraphBuilder<BalanceState, DepositDetailsAction>.StateConfigBuilder<BalanceState.LoadedState>) -> Unit {
    override fun invoke(
        builder: StateMachine.GraphBuilder<BalanceState, DepositDetailsAction>.StateConfigBuilder<
        BalanceState.LoadedState>
    ) {
        builder.on<DepositDetailsAction.DetailsSucceedWithNextTrxNo>(InnerListHandler(builder))

        builder.on<DepositDetailsAction.DetailsSucceedWithoutNextTrxNo>(InnerGroupHandler(builder))

        builder.on<DepositDetailsAction.DetailsFail>(InnerErrorHandler(builder))

        builder.on<DepositDetailsAction.CancelWithNextTrxNo> { (nextTransactionNo) ->
            builder.transitionToState(
                state = this,
                targetState = BalanceState.LoadedState.PageableState(
                    balanceData = balanceData,
                    details = details,
                    nextTransactionNo = nextTransactionNo,
                    busyMsg = busyMsg
                )
            )
        }

        builder.on<DepositDetailsAction.CancelWithoutNextTrxNo> {
            builder.transitionToState(
                state = this,
                targetState = BalanceState.LoadedState.UnpageableState(
                    balanceData = balanceData,
                    details = details,
                    busyMsg = busyMsg
                )
            )
        }
    }
}
