/*
 * State machine for the misc top flow, whose graph comes from init applied to a GraphBuilder
 * seeded with initialState. findSideEffect maps an action and the previous state to a
 * MiscTopSideEffect or null, and handleSideEffect runs it with this store as context.
 */
package app.misc.top

import app.statemachine.SideEffect
import app.statemachine.StateMachine
import mycard.repository.MyCardSource

class MiscTopStore(
    val repository: MyCardSource,
    initialState: MiscTopState,
    init: (StateMachine.GraphBuilder<MiscTopState, MiscTopAction>) -> Unit
) : StateMachine<MiscTopState, MiscTopAction>(
    graph = StateMachine.GraphBuilder<MiscTopState, MiscTopAction>(initialState).apply(init).build()
) {

    override fun MiscTopAction.findSideEffect(prevState: MiscTopState): SideEffect? {
        var ret: SideEffect? = null
        when (this) {
            is MiscTopAction.Start -> ret = MiscTopSideEffect.CheckAvailability
            is MiscTopAction.Load, is MiscTopAction.Reload -> ret = MiscTopSideEffect.GetMisc
            // Retrying repeats whichever step failed before
            is MiscTopAction.Retry -> when (prevState) {
                is MiscTopState.Error -> ret = MiscTopSideEffect.CheckAvailability
                is MiscTopState.Ready.Result.ReloadError, is MiscTopState.Ready.Error -> ret = MiscTopSideEffect.GetMisc
                else -> {}
            }
            else -> {}
        }
        return ret
    }

    /**
     * Any other SideEffect type is ignored; a MiscTopSideEffect receives this store, through which
     * it reaches repository and dispatch.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is MiscTopSideEffect) {
            sideEffect.process(this)
        }
    }
}
