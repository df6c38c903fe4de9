package selection

import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import kotlinx.coroutines.flow.Z_2

/**
 * Callers read .value snapshots of these flows, not collected updates.
 */
interface SelectionState : SelectionHost {
    /** 仕様一覧の変更通知。 */
    fun observeSpecs(): Z_2<List<FixedDepositSpec>>

    /** 選択済み仕様IDの変更通知。 */
    fun observeSelectedIds(): Z_2<Set<String>>

    val isSelectionEnabled: Boolean
}
