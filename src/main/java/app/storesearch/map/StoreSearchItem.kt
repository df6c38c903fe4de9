/*
 * Closed set of store search list entries: an empty-result message or a branch. The when in
 * StoreSearchListAdapter covers both cases without an else branch.
 */
package app.storesearch.map

import app.ui.list.Divider
import jp.co.qualatro.rgra.mpp.domain.Branch

sealed class StoreSearchItem {
    data class EmptyContent(override val message: Int) : StoreSearchItem(), EmptyMessageHolder
    data class BranchContent(
        private val branch: Branch,
        override val divider: Divider = StoreSearchContentDivider()
    ) : StoreSearchItem(), BranchItemModel {
        /**
         * Values are copied once from branch at construction; for BranchContent, subtitle is fixed
         * empty and isWaiting is fixed false.
         */
        override val id: String = branch.id
        override val name: String = branch.branchName
        override val isOpen: Boolean = branch.hasAtm
        override val isTemporarilyClosed: Boolean = branch.hasTeller
        override val subtitle: String = ""
        override val isWaiting: Boolean = false
    }
}
