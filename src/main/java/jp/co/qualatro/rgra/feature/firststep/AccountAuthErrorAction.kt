/*
 * Sends any Throwable to the account auth fragment's handleError together with the fragment's
 * context.
 */
package jp.co.qualatro.rgra.feature.firststep

class AccountAuthErrorAction(private val fragment: AccountAuthFragment) :
        (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            fragment.handleError(fragment, fragment.requireContext(), it)
        }
    }
