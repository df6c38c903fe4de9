/*
 * Hands config.on the six UnpageableState handlers: Update, Reload and Refresh enter their loading
 * states with nextTransactionNo null, the two success events replace the details, and DetailsFail
 * yields an UpdErrorState. No LoadNext handler is given here.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

// Transitions available while details are shown and no further page exists.
internal object OuterStateInstaller : (StateConfigBuilder<UnpageableState>) -> Unit {
    override fun invoke(config: StateConfigBuilder<UnpageableState>) {
        config.on(UnpageableUpdateHandler(config))
        config.on(UnpageableReloadHandler(config))
        config.on(OuterDomainHandler(config))
        config.on(OuterListHandler(config))
        config.on(OuterGroupHandler(config))
        config.on(OuterErrorHandler(config))
    }
}
