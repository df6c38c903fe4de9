/*
 * Function object that navigates the fragment's NavController to the action or destination id it
 * receives, with no arguments and no navigation options.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.navigation.fragment.findNavController

class AddSavingInputAmountSelectedHandler(
    private val fragment : AddSavingInputAmountFragment
) : (Int) -> Unit {
    override fun invoke(actionId: Int) {
        fragment.findNavController().navigate(actionId, null, null)
    }
}
