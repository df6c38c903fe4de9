/*
 * Screen model that adds load, reset and confirm actions and LiveData for count, total label and
 * continue state on top of SelectionState.
 */
package selection

import androidx.lifecycle.LiveData

interface SelectionScreenModel : SelectionState {
    fun load()

    fun reset()

    fun onConfirm()

    val selectedCount: LiveData<Int>

    val totalLabel: LiveData<String>

    val canContinue: LiveData<Boolean>

    object SelectionTotals {
        /** 選択済み仕様の金額の合計を返す。 */
        @JvmStatic
        fun sumSelected(vmScreen: SelectionScreenModel): Long {
            // Keeps the specs whose depositNo is in the selected set and sums their depositAmount;
            // amounts 100, 250 and 400 with the first and third selected give 500, and an empty
            // selection gives 0.
            return vmScreen.observeSpecs().value
                .filter { vmScreen.observeSelectedIds().value.contains(it.depositNo) }
                .sumOf { it.depositAmount }
        }
    }
}
