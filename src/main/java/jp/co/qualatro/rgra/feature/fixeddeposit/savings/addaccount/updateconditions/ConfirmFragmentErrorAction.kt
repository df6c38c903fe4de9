/*
 * Forwards any error to the confirm fragment's handleError with its context; requireContext throws
 * if the fragment is detached.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

class ConfirmFragmentErrorAction(private val fragment: ChangeConditionsConfirmFragment) : Function1<Throwable, Unit> {
    override fun `invoke`(error: Throwable) { with(fragment) { fragment.handleError(fragment.requireContext(), error) } }
}
