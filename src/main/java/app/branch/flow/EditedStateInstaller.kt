/*
 * Transitions for the pageable results state: asking for the next page keeps the shown branches
 * and cursor while it loads, and a load event restarts the search with the event's keyword.
 */
package app.branch.flow

internal object EditedStateInstaller : StateDefinition<SearchState.KeywordState.BranchesState.Pageable, SearchEvent, SearchState>({
    on<SearchEvent.UserAction.NextPage> {
        transitionToState(
            this,
            SearchState.KeywordState.BranchesState.PageLoading(
                branches = branches,
                nextId = nextId,
                keyword = keyword
            )
        )
    }

    on<SearchEvent.UserAction.Load> { e ->
        transitionToState(
            this,
            SearchState.KeywordState.Loading(keyword = e.keyword)
        )
    }
})
