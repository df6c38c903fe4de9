/*
 * Toggles the confirm fragment's progress dialog from a Boolean flow: true shows the dialog and
 * false dismisses it.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import kotlinx.coroutines.flow.FlowCollector

class SavingConfirmBusyHandler(private val fragment: AddSavingConfirmFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.progressDialog.show()
        } else {
            fragment.progressDialog.dismiss()
        }
    }
}
