/*
 * A state machine over MemoState and MemoAction whose transition graph is built from the caller's
 * builder lambda. It holds the repository that side effects call. findSideEffect maps an action
 * and the previous state to a side effect, and handleSideEffect runs that effect against this
 * store.
 */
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
    graph = GraphBuilder<MemoState, MemoAction>(initialState).apply(init).build()
) {

    /**
     * Only DepositMemoSideEffect is executed; any other side effect is ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is DepositMemoSideEffect -> sideEffect.process(this)
            else -> Unit
        }
    }

    /**
     * For Idle, the memo comes from the previous Error state's request; the cast throws
     * ClassCastException if the previous state is anything else.
     */
    override fun MemoAction.findSideEffect(prevState: MemoState): SideEffect? {
        return when (this) {
            is MemoAction.UpdateMemo -> DepositMemoSideEffect(memo)
            is MemoAction.Idle -> DepositMemoSideEffect((prevState as MemoState.Error).request)
            else -> null
        }
    }
}
