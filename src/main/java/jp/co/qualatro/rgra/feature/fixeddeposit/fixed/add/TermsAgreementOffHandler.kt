/*
 * Ignores its argument and reports the agreement as declined via returnAgreementResult(false).
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

class TermsAgreementOffHandler(
    private val fragment: FixedDepositAddTermsFragment
) : (Unit) -> Unit {
    override fun invoke(u: Unit) {
        fragment.returnAgreementResult(false)
    }
}
