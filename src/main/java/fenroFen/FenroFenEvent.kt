/*
 * Inputs to the branch-list state machine: Load carries two map corners, while Succeed and Fail
 * report the fetch outcome.
 */
package fenroFen

import jp.co.qualatro.rgra.mpp.domain.BranchListInfo
import jp.co.qualatro.rgra.mpp.domain.Location

sealed class FenroFenEvent {
    data class Load(val leftTop: Location, val rightBottom: Location) : FenroFenEvent()
    data class Succeed(val branchListInfo: BranchListInfo) : FenroFenEvent()
    data class Fail(val throwable: Throwable) : FenroFenEvent()
}
