/*
 * Configures the Idle state so that a Load action moves it to Loading with the action's keyword;
 * no other event is wired from Idle here.
 */
package app.branch.flow

import app.branch.flow.SearchEvent.UserAction
import app.branch.flow.SearchState.Idle
import app.branch.flow.SearchState.KeywordState.Loading
import app.statemachine.StateMachine.GraphBuilder

internal object IdleStateConfig :
    (GraphBuilder<SearchState, SearchEvent>.StateConfigBuilder<Idle>) -> Unit {
    override fun invoke(state: GraphBuilder<SearchState, SearchEvent>.StateConfigBuilder<Idle>) {
        state.on<UserAction.Load> { (keyword) -> state.transitionToState(this, Loading(keyword)) }
    }
}
