/*
 * States of the branch-details screen; Success holds the fetched details, and Error exposes its
 * throwable through ErrorSource.
 */
package app.branchdetails

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.BranchDetails

sealed class BranchDetailsState {
    object Loading : BranchDetailsState()

    object Idle : BranchDetailsState()

    data class Success(val branchDetails: BranchDetails) : BranchDetailsState()

    data class Error(override val error: Throwable) : BranchDetailsState(), ErrorSource
}
