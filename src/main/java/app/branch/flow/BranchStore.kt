/*
 * Builds the keyword branch search state machine around the given repository and registers one
 * state definition per search state, so each state reacts only to the events its definition lists.
 */
package app.branch.flow

import app.repository2.CustomerRepository

fun createBranchStore(
    branchRepository: CustomerRepository,
): KeywordBranchSearchStateMachine {
    return KeywordBranchSearchStateMachine(
        searchUseCase = branchRepository
    ) {
        // Each type argument picks the state class, and the object passed in supplies that state's
        // transitions.
        state<SearchState.Idle>(IdleStateConfig)
        state<SearchState.KeywordState.Loading>(StartStateInstaller)
        state<SearchState.KeywordState.BranchesState.Pageable>(EditedStateInstaller)
        state<SearchState.KeywordState.BranchesState.Unpageable>(DraftStateInstaller)
        state<SearchState.KeywordState.BranchesState.PageLoading>(LoadedStateInstaller)
        state<SearchState.KeywordState.BranchesState.PageError>(ResultStateInstaller)
        state<SearchState.KeywordState.Error>(CancelStateInstaller)
    }
}
