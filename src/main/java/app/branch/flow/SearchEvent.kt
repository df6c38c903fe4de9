/*
 * Defines the events that drive the search machine: user actions, the BranchesLoaded and
 * LoadFailed results dispatched after a repository call, and Noop.
 */
package app.branch.flow

import app.request.SearchCriteria
import jp.co.qualatro.rgra.mpp.domain.BranchListInfo

sealed class SearchEvent {
    sealed class UserAction : SearchEvent() {
        data class Load(val keyword: String) : UserAction()
        object Retry : UserAction()
        object NextPage : UserAction()
    }

    data class BranchesLoaded(val branchListInfo: BranchListInfo) : SearchEvent()
    data class LoadFailed(val throwable: Throwable, val request: SearchCriteria) : SearchEvent()
    object Noop : SearchEvent()
}
