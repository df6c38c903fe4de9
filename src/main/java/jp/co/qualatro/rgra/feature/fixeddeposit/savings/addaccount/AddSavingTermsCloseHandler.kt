/*
 * Closing the terms screen always reports no agreement by calling finishWithAgreement(false).
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

class AddSavingTermsCloseHandler(
    private val fragment: AddSavingTermsFragment
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.finishWithAgreement(false)
    }
}
