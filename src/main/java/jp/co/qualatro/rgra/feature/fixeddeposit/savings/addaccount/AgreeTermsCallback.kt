/*
 * Function object that, given Unit, marks the terms fragment as agreed.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

class AgreeTermsCallback(private val fragment: AddSavingTermsFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.finishWithAgreement(isAgreed = true)
    }
}
