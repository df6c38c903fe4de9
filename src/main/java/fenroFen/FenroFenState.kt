/*
 * States of the branch-list machine: idle, loading, a stable branch list, or a failure exposed
 * through ErrorSource.
 */
package fenroFen

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.BranchListInfo

sealed class FenroFenState {
    object Idle : FenroFenState()
    object Loading : FenroFenState()
    data class Stable(val branchListInfo: BranchListInfo) : FenroFenState()
    data class Failed(override val error: Throwable) : FenroFenState(), ErrorSource
}
