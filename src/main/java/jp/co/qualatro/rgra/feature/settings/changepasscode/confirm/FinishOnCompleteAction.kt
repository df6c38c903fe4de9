/*
 * Callback that closes the confirm fragment's host activity when invoked with Unit.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.confirm

class FinishOnCompleteAction(private val fragment: ConfirmPasscodeFragment) : ((Unit) -> Unit) {
    override fun invoke(p1: Unit) {
        fragment.requireActivity().finish()
    }
}
