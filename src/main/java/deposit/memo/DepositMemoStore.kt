package deposit.memo

import app.repository2.NotificationRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class DepositMemoStore(
    val repository: NotificationRepository,
    initialState: MemoState,
    init: GraphBuilder<MemoState, MemoAction>.() -> Unit
) : StateMachine<MemoState, MemoAction>(
    stateGraph = GraphBuilder<MemoState, MemoAction>(initialState).apply(init).build()
) {

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is DepositMemoSideEffect -> sideEffect.process(this)
            else -> Unit
        }
    }

    /**
     * Maps an action to the save it triggers; only UpdateMemo and Idle trigger one.
     */
    override fun findSideEffect(action: MemoAction, prevState: MemoState): SideEffect? {
        return when (action) {
            is MemoAction.UpdateMemo -> DepositMemoSideEffect(action.memo)
            is MemoAction.Idle -> DepositMemoSideEffect((prevState as MemoState.Error).getRequest())
            else -> null
        }
    }
}
