/*
 * After the deposit amount is submitted, navigates up one level in the fragment's navigation
 * graph.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import analysis2.findNavController

class DepositAmountSubmitHandler(private val fragment: AddSavingInitialDepositAmountFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.findNavController().navigateUp()
    }
}
