/*
 * Dismisses the confirm fragment's progress dialog whenever an unlock signal arrives.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

class SavingConfirmUnlockHandler(private val fragment: AddSavingConfirmFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.progressDialog.dismiss()
    }
}
