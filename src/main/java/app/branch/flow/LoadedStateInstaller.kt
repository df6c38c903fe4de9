/*
 * Handles the outcome of fetching another page while results are already shown: success merges the
 * page into the list and picks the next state by whether a further page exists, and failure keeps
 * everything shown and records the error and request.
 */
package app.branch.flow

internal object LoadedStateInstaller : StateDefinition<SearchState.KeywordState.BranchesState.PageLoading, SearchEvent, SearchState>({
    on<SearchEvent.BranchesLoaded> { e ->
        // The loaded page is appended to the branches already shown
        val aggBranches = branches + e.branchListInfo.branchList
        // A non-null next id means more pages remain; for example, a page returning next id 5
        // leads to Pageable with cursor 5, while a null one leads to Unpageable.
        val nextId = e.branchListInfo.nextId
        if (nextId != null) {
            transitionToState(
                this,
                SearchState.KeywordState.BranchesState.Pageable(
                    branches = aggBranches,
                    nextId = nextId,
                    keyword = keyword
                )
            )
        } else {
            transitionToState(
                this,
                SearchState.KeywordState.BranchesState.Unpageable(
                    branches = aggBranches,
                    nextId = null,
                    keyword = keyword
                )
            )
        }
    }

    on<SearchEvent.LoadFailed> { e ->
        transitionToState(
            this,
            SearchState.KeywordState.BranchesState.PageError(
                throwable = e.throwable,
                branches = branches,
                nextId = nextId,
                keyword = keyword,
                request = e.request
            )
        )
    }
})
