/*
 * Source of the spec list and the selected deposit-number set as StateFlows, plus whether
 * selection is enabled.
 */
package selection

import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import kotlinx.coroutines.flow.StateFlow

interface SelectionState : SelectionHost {
    /** 仕様一覧の変更通知。 */
    fun observeSpecs(): StateFlow<List<FixedDepositSpec>>

    /** 選択済み仕様IDの変更通知。 */
    fun observeSelectedIds(): StateFlow<Set<String>>

    val isSelectionEnabled: Boolean
}
