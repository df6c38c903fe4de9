package app.branch.flow

/**
 * Transitions out of the page error state: retry returns to page loading with the same branches
 * and cursor, and a no-op event dismisses the error without fetching.
 */
internal object ResultStateInstaller : StateDefinition<SearchState.KeywordState.BranchesState.PageError, SearchEvent, SearchState>({
    on<SearchEvent.UserAction.Retry> {
        transitionToState(
            this,
            SearchState.KeywordState.BranchesState.PageLoading(
                branches = branches,
                nextId = nextId,
                keyword = keyword
            )
        )
    }

    on<SearchEvent.Noop> {
        // The value is copied to a local so the null check can smart-cast it; a non-null cursor
        // restores Pageable, and a null one restores Unpageable.
        val currentNextId = nextId
        transitionToState(
            this,
            if (currentNextId != null) {
                SearchState.KeywordState.BranchesState.Pageable(
                    branches = branches,
                    nextId = currentNextId,
                    keyword = keyword
                )
            } else {
                SearchState.KeywordState.BranchesState.Unpageable(
                    branches = branches,
                    nextId = null,
                    keyword = keyword
                )
            }
        )
    }
})
