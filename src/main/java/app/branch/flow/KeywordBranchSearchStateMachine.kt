/*
 * Runs the keyword branch search. The caller's init block builds the state graph, starting at Idle
 * unless another state is given. findSideEffect maps each dispatched event to a search request.
 * handleSideEffect then runs that request through the repository and dispatches the outcome back
 * as BranchesLoaded or LoadFailed.
 */
package app.branch.flow

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.branch.flow.SearchEvent.BranchesLoaded
import app.branch.flow.SearchEvent.LoadFailed
import app.branch.flow.SearchEvent.UserAction
import app.repository2.CustomerRepository
import app.request.SearchCriteria
import app.statemachine.RequestError
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlin.coroutines.cancellation.CancellationException

class KeywordBranchSearchStateMachine(
    private val searchUseCase: CustomerRepository,
    initialState: SearchState = SearchState.Idle,
    init: GraphBuilder<SearchState, SearchEvent>.() -> Unit,
) : StateMachine<SearchState, SearchEvent>(
    graph = GraphBuilder<SearchState, SearchEvent>(initialState)
        .let { init(it);it }
        .build(),
) {

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is KeywordBranchSearchSideEffect -> {
                // runCatching turns any Throwable from the repository but cancellation into a Fail
                // event instead of letting it propagate.
                runCatching {  searchUseCase.getBranchListInfo(sideEffect.request)  }
                    .onSuccess { dispatch(BranchesLoaded(it)) }
                    .onFailure {
                        // Cancellation is rethrown so the coroutine can stop, instead of the
                        // cancellation being reported as a failed load.
                        if (it is CancellationException) throw it
                        it.printStackTrace()
                        // The failure is converted to BaseThrowable unless it already is one, and
                        // the failed request travels with the event.
                        dispatch(LoadFailed((it as? BaseThrowable) ?: it.toBaseThrowable(), sideEffect.request))
                    }
            }
        }
    }

    override fun SearchEvent.findSideEffect(prevState: SearchState): SideEffect? = when (this) {
        is UserAction.Load -> KeywordBranchSearchSideEffect(
            SearchCriteria.ByKeyword(
                keyword = keyword,
                nextId = null,
            ),
        )

        // Retrying repeats the request kept by the failed state
        is UserAction.Retry -> (prevState as? RequestError<*>)?.let {
            // Retry is accepted only when the previous state implements RequestError; from any
            // other state, error throws IllegalStateException.
            KeywordBranchSearchSideEffect(it.request as SearchCriteria)
        } ?: error("Invalid State.")

        is UserAction.NextPage -> {
            // NextPage expects the current state, not prevState, to be a BranchesState; its
            // keyword and nextId become the criteria for the next page.
            val currentState = (state as SearchState.KeywordState.BranchesState)
            KeywordBranchSearchSideEffect(
                SearchCriteria.ByKeyword(
                    keyword = currentState.keyword,
                    nextId = currentState.nextId,
                )
            )
        }

        else -> null
    }
}
