/*
 * In the unpageable results state only a load event reacts, starting a fresh search for the
 * event's keyword.
 */
package app.branch.flow

internal object DraftStateInstaller : StateDefinition<SearchState.KeywordState.BranchesState.Unpageable, SearchEvent, SearchState>({
    on<SearchEvent.UserAction.Load> { e ->
        transitionToState(
            this,
            SearchState.KeywordState.Loading(keyword = e.keyword)
        )
    }
})
