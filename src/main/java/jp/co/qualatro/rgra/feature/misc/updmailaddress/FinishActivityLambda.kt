/*
 * Function object that finishes the activity hosting an EnterEmailAddressFragment when invoked.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

class FinishActivityLambda(private val fragment: EnterEmailAddressFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.requireActivity().finish()
    }
}
