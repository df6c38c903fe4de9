/*
 * Side effect carrying the search criteria that the state machine hands to the repository.
 */
package fenroFen

import app.request.SearchCriteria
import app.statemachine.SideEffect

data class FenroFenSideEffect(val request: SearchCriteria) : SideEffect
