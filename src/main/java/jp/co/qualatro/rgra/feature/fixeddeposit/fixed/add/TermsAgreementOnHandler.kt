/*
 * Ignores its argument and reports the agreement as accepted via returnAgreementResult(true).
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

class TermsAgreementOnHandler(
    private val fragment: FixedDepositAddTermsFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.returnAgreementResult(true)
    }
}
