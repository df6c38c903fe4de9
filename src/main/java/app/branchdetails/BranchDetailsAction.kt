/*
 * Actions for the branch-details state machine; Succeed and Fail report the outcome of the fetch.
 */
package app.branchdetails

import jp.co.qualatro.rgra.mpp.domain.BranchDetails

sealed class BranchDetailsAction {
    sealed class BranchDetailsRequest : BranchDetailsAction() {
        /**
         * Shared so that findSideEffect can read the id from Load or Retry in the same way.
         */
        abstract val id: String

        data class Load(override val id: String) : BranchDetailsRequest()

        data class Retry(override val id: String) : BranchDetailsRequest()
    }

    data class Succeed(val branchDetails: BranchDetails) : BranchDetailsAction()

    data class Fail(val throwable: Throwable) : BranchDetailsAction()
}
