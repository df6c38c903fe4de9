/*
 * Turns a BranchesLoaded event received while Loading into a transition to a results state, built
 * through the state builder given to the constructor.
 */
package app.branch.flow

import app.branch.flow.SearchEvent.BranchesLoaded
import app.branch.flow.SearchState.KeywordState.BranchesState.Pageable
import app.branch.flow.SearchState.KeywordState.BranchesState.Unpageable
import app.branch.flow.SearchState.KeywordState.Loading
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

internal class BranchesLoadedHandler(
    private val state: GraphBuilder<SearchState, SearchEvent>.StateConfigBuilder<Loading>,
) : (Loading, BranchesLoaded) -> Transition<SearchState> {
    override fun invoke(loading: Loading, event: BranchesLoaded) = state.transitionToState(
        loading, run {
            val branches = event.branchListInfo.branchList
            val nextId = event.branchListInfo.nextId
            val keywordText = loading.keyword
            // A non-null nextId gives Pageable, while null gives Unpageable; for example, nextId
            // "p2" yields Pageable(branches, "p2", keyword).
            nextId?.let { Pageable(branches, it, keywordText) } ?: Unpageable(branches, null, keywordText)
        }
    )
}
