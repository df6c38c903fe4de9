/*
 * Gives the root builder, typed for every BalanceState, a single ErrorTransition built on that
 * same builder.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

internal object RootStateInstaller : (StateConfigBuilder<BalanceState>) -> Unit {
    override fun invoke(config: StateConfigBuilder<BalanceState>) {
        config.on(ErrorTransition(config))
    }
}
