/*
 * Wires the BalanceLoading state to four handlers: success with or without a next transaction
 * number, DetailsFail leading to BalanceError, and CancelWithoutNextTrxNo returning to
 * BalanceNone.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

// Transitions available while the first page of details is loading.
internal object ModelStateInstaller : (StateConfigBuilder<BalanceLoading>) -> Unit {
    override fun invoke(config: StateConfigBuilder<BalanceLoading>) {
        config.on(ListLoadedHandler(config))
        config.on(ListLoadedGroupHandler(config))
        config.on(ErrorForwardHandler(config))
        config.on(SimpleEventHandler(config))
    }
}
