/*
 * Defines the transitions out of the keyword error state: a retry reloads the same keyword, while
 * a no-op event drops back to idle.
 */
package app.branch.flow

internal object CancelStateInstaller : StateDefinition<SearchState.KeywordState.Error, SearchEvent, SearchState>({
    on<SearchEvent.UserAction.Retry> {
        transitionToState(
            this,
            SearchState.KeywordState.Loading(keyword = keyword)
        )
    }

    on<SearchEvent.Noop> {
        transitionToState(
            this,
            SearchState.Idle
        )
    }
})
