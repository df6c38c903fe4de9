/*
 * Answers the resolve-error click by dispatching a no-op search event to the state machine.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword

import app.branch.flow.SearchEvent

internal suspend fun StoreSearchKeywordViewModel.onClickResolveError() {
    searchStateMachine.dispatch(SearchEvent.Noop)
}
