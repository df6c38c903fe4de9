/*
 * Callback that shows one fixed message id through AndroidUtils.showMessage, using the
 * inquire-phone fragment's context.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.AndroidUtils
import kotlin.jvm.internal.Lambda

class InquirePhoneAlertHandler(
    private val fragment: PhoneAuthInquirePhoneFragment
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        AndroidUtils.showMessage(fragment.requireContext(), 2131887365)
    }
}
