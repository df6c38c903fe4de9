/*
 * Holds the search criteria that the state machine passes to the repository.
 */
package app.branch.flow

import app.request.SearchCriteria
import app.statemachine.SideEffect

data class KeywordBranchSearchSideEffect(val request: SearchCriteria) : SideEffect
