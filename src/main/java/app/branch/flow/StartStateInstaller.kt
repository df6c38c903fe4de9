/*
 * Reacts to the initial keyword search: results go to a handler built from this definition, and a
 * failure becomes the keyword error state holding the failed request.
 */
package app.branch.flow

internal object StartStateInstaller : StateDefinition<SearchState.KeywordState.Loading, SearchEvent, SearchState>({
    on<SearchEvent.BranchesLoaded>(BranchesLoadedHandler(this))
    on<SearchEvent.LoadFailed> { e ->
        transitionToState(
            this,
            SearchState.KeywordState.Error(
                throwable = e.throwable,
                keyword = keyword,
                request = e.request
            )
        )
    }
})
