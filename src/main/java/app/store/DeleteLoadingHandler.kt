package app.store

import app.statemachine.StateMachine

// Moves from Loading to Waiting once the cancel rate has been loaded.
internal fun StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.Loading>.onCancelRateLoaded() {
    // The account number and deposit list come from the current Loading state. Only cancelRate
    // comes from the event.
    on<DepositState.DepositLoadState.SucceedState> { (cancelRate) ->
        transitionTo(
            WithdrawState.DeleteState.Waiting(
                accountNo = accountNo,
                depositNoList = depositNoList,
                cancelRate = cancelRate,
            )
        )
    }
}
