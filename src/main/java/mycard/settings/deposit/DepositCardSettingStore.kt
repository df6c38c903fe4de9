/*
 * Runs the deposit card settings state machine on a transition graph the caller supplies, and
 * holds the repository that its side effect uses. An UpdateAlert event yields a
 * DepositCardSettingSideEffect, which handleSideEffect runs against this store. That side effect
 * sends the request and dispatches Succeed or Fail back into the same machine.
 */
package mycard.settings.deposit

import app.repository2.MyCardRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class DepositCardSettingStore internal constructor(
    val repository: MyCardRepository,
    initialState: DepositCardSettingState,
    init: GraphBuilder<DepositCardSettingState, DepositCardSettingEvent>.() -> Unit
) : StateMachine<DepositCardSettingState, DepositCardSettingEvent>(
    graph = GraphBuilder<DepositCardSettingState, DepositCardSettingEvent>(initialState).apply(init).build()
) {
    /**
     * Side effects of any other type are ignored here.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is DepositCardSettingSideEffect) sideEffect.process(this)
    }

    /**
     * The amount is taken from the event, not from prevState; every other event yields no side
     * effect.
     */
    override fun DepositCardSettingEvent.findSideEffect(
        prevState: DepositCardSettingState
    ): SideEffect? {
        return when (this) {
            is DepositCardSettingEvent.UpdateAlert -> DepositCardSettingSideEffect(
                alertAmount
            )
            else -> null
        }
    }
}
