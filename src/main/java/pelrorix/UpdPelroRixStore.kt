/*
 * A state machine store for the savings-closable check. It builds its graph from the caller's init
 * block, starting in Idle unless told otherwise. It exposes the repository that its side effect
 * calls.
 */
package pelrorix

import app.repository2.SavingsRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class UpdPelroRixStore(
    val repository: SavingsRepository,
    initialState: UpdateConditionState = UpdateConditionState.Idle,
    init: GraphBuilder<UpdateConditionState, UpdateConditionEvent>.() -> Unit
) :
    StateMachine<UpdateConditionState, UpdateConditionEvent>(
        graph = GraphBuilder<UpdateConditionState, UpdateConditionEvent>(
            initialState
        ).apply(init).build()
    ) {
    /**
     * Only UpdateCondition yields a side effect, which carries that event's request. prevState is
     * not consulted, so the same event from any state produces one.
     */
    override fun UpdateConditionEvent.findSideEffect(prevState: UpdateConditionState): SideEffect? =
        when (this) {
            is UpdateConditionEvent.UpdateCondition -> UpdPelroRixSideEffect(request)
            else -> null
        }

    /**
     * Side effects of any other type are ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is UpdPelroRixSideEffect -> sideEffect.process(this)
        }
    }
}
