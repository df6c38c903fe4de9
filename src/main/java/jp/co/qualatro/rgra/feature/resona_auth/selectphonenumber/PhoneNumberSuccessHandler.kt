package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthResultHandler

/**
 * A handler when the bank authentication completes on [SelectPhoneNumberFragment]: the flow's result
 * goes back to the caller as the host activity hands it on.
 *
 * @param fragment [SelectPhoneNumberFragment]
 */
class PhoneNumberSuccessHandler(private val fragment: SelectPhoneNumberFragment) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        ResonaAuthResultHandler(fragment.requireActivity() as ResonaAuthActivity)(result)
    }
}
