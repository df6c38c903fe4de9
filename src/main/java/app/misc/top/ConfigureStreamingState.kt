/*
 * Starts a refresh from a shown result: a Reload action moves Ready.Result.Success to Reloading,
 * whose handlers settle the outcome.
 */
package app.misc.top

import app.misc.top.MiscTopAction.Reload
import app.misc.top.MiscTopState.Ready
import app.statemachine.StateMachine.GraphBuilder

object ConfigureStreamingState : (GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Result.Success>) -> Unit {
    override fun invoke(
        state: GraphBuilder<MiscTopState, MiscTopAction>.StateConfigBuilder<Ready.Result.Success>,
    ) {
        with(state) {
            on<Reload> {
                // Passing misc on lets a failed reload keep this data.
                transitionToState(this, Ready.Result.Reloading(misc))
            }
        }
    }
}
