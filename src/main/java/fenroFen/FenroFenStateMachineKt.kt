/*
 * Builds the transition graph: Load from any state goes to Loading, and only Loading has
 * transitions to Stable or Failed.
 */
package fenroFen

import app.repository2.CustomerRepository

fun createStateMachine(
    branchRepository: CustomerRepository,
    initialState: FenroFenState = FenroFenState.Idle
) = FenroFenStateMachine(branchRepository, initialState) {

    // すべての状態で Load を監視
    state<FenroFenState> {
        on<FenroFenEvent.Load> {
            transitionToState(this, FenroFenState.Loading)
        }
    }
    // Loading状態では Succeed / Fail イベントを監視
    state<FenroFenState.Loading> {
        // Destructuring pulls the payload out of the event data class and into the new state.
        on<FenroFenEvent.Succeed> { (branchListInfo) ->
            transitionToState(this, FenroFenState.Stable(branchListInfo))
        }
        on<FenroFenEvent.Fail> { (throwable) ->
            transitionToState(this, FenroFenState.Failed(throwable))
        }
    }
}
