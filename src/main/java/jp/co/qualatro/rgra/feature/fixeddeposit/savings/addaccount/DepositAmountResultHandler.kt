/*
 * Maps each Boolean in the flow onto the fragment's progress dialog: true shows the dialog and
 * false dismisses it.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import kotlinx.coroutines.flow.FlowCollector

class DepositAmountResultHandler(private val fragment: AddSavingInitialDepositAmountFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.progressDialog.show()
        } else {
            fragment.progressDialog.dismiss()
        }
    }
}
