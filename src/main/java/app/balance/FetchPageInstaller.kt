package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

// Transitions available while no balance details have been requested yet.
internal object FetchPageInstaller : (StateConfigBuilder<BalanceNone>) -> Unit {
    override fun invoke(config: StateConfigBuilder<BalanceNone>) {
        // Fetch is the only event this installer registers for BalanceNone.
        config.on(ForwardToPageHandler(config))
    }
}
