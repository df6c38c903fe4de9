/*
 * Hands config.on the seven PageableState handlers: LoadNext starts a next-page load, Update,
 * Reload and Refresh enter their matching loading states, the two success events replace the
 * details, and DetailsFail yields an UpdErrorState. Each handler gets the same builder.
 */
package app.balance

import app.balance.Action.*
import app.balance.BalanceState.*
import app.balance.BalanceState.LoadedState.*
import app.statemachine.StateMachine.Transition

// Transitions available while details are shown and a further page can be loaded.
internal object NestedStateInstaller : (StateConfigBuilder<PageableState>) -> Unit {
    override fun invoke(config: StateConfigBuilder<PageableState>) {
        config.on(PageableLoadNextHandler(config))
        config.on(PageableUpdateHandler(config))
        config.on(DestructuredNullHandler(config))
        config.on(DomainItemHandler(config))
        config.on(PageableListLoadedHandler(config))
        config.on(PageableListLoadedGroupHandler(config))
        config.on(ErrorWrapHandler(config))
    }
}
