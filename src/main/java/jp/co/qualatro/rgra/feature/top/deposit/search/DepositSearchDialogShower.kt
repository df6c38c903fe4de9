/*
 * Acts as a flow collector that opens a bottom sheet on the fragment's parent fragment manager for
 * every emitted Unit.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import kotlinx.coroutines.flow.FlowCollector
import deposit.search.sheet.DepositSearchBottomSheet

public class DepositSearchDialogShower(
    private val `fragment` : DepositSearchResultFragment
) : FlowCollector<Unit> {

    /**
     * A fresh sheet is created for each emission and shown with a null tag.
     */
    override suspend fun emit(value: Unit) = DepositSearchBottomSheet().`show`(`fragment`.getParentFragmentManager(), null)
}
