/*
 * Callback that passes each Throwable to the fragment's handleError, together with the fragment
 * and its required context.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlin.jvm.internal.Lambda

class EnterPinErrorHandler(
    private val fragment: PhoneAuthEnterPinFragment
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), error)
    }
}
