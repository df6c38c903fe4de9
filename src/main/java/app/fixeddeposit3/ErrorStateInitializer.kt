/*
 * Sets up the Empty state so that a Load action is handled by a LoadedTransition bound to this
 * builder.
 */
package app.fixeddeposit3

import app.statemachine.StateMachine

val ErrorStateInitializer :
        StateMachine.GraphBuilder<BalanceState, FixedDepositState>.StateConfigBuilder<
                BalanceState.Empty
                >.() -> Unit = {
    on<FixedDepositState.Action.Load>(
        LoadedTransition(this),
    )
}
