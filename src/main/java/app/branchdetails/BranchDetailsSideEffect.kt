/*
 * Carries the branch id whose details the state machine should fetch.
 */
package app.branchdetails

import app.statemachine.SideEffect

data class BranchDetailsSideEffect(val id: String) : SideEffect
