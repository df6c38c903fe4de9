/*
 * Handles the Unavailable action while in Checking by moving to MiscTopState.Unavailable through
 * the Checking state's config builder, returning transitionToState's result.
 */
package app.misc.top

import app.statemachine.StateMachine

class UnavailableHandler(
    private val builder: StateMachine.GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<MiscTopState.Checking>
) : (MiscTopState.Checking, MiscTopAction.Unavailable) -> Any? {
    override fun invoke(state: MiscTopState.Checking, action: MiscTopAction.Unavailable) =
        builder.transitionToState(state, MiscTopState.Unavailable)
}
