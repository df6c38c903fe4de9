/*
 * Handles the Available action while in Checking by moving to Ready.Loading through the Checking
 * state's config builder, returning whatever transitionToState gives.
 */
package app.misc.top

import app.statemachine.StateMachine

class CheckedHandler(
    private val builder: StateMachine.GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<MiscTopState.Checking>
) : (MiscTopState.Checking, MiscTopAction.Available) -> Any? {
    override fun invoke(state: MiscTopState.Checking, action: MiscTopAction.Available) =
        builder.transitionToState(state, MiscTopState.Ready.Loading)
}
