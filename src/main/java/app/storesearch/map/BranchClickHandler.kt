/*
 * Callback contract that branch rows use to report a tapped branch.
 */
package app.storesearch.map

interface BranchClickHandler {
    fun onBranchClick(branch: BranchItemModel)
}
