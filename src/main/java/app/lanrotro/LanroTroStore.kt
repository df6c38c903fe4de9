/*
 * Runs the flow's state machine over a graph built from the given initial state and configurator
 * lambda, and maps each Update action to a LanroTroSideEffect that saves through the repository.
 */
package app.lanrotro

import app.repository2.ApplicationRepository
import app.request.UpdRepaymentReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class LanroTroStore(
    val repository: ApplicationRepository,
    initialState: LanroTroState,
    init: GraphBuilder<LanroTroState, LanroTroAction>.() -> Unit
) : StateMachine<LanroTroState, LanroTroAction>(
    graph = GraphBuilder<LanroTroState, LanroTroAction>(initialState).apply(init).build()
) {
    /**
     * Only LanroTroSideEffect is run against this store; other side effects are ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is LanroTroSideEffect -> sideEffect.process(this)
        }
    }

    /**
     * Only Update yields a side effect; prevState is not consulted, so the same request is built
     * whatever the current state.
     */
    override fun LanroTroAction.findSideEffect(prevState: LanroTroState): SideEffect? {
        return when (this) {
            is LanroTroAction.Update -> LanroTroSideEffect(
                UpdRepaymentReq(accountNo = accountNo, amount = amount)
            )
            else -> null
        }
    }
}
