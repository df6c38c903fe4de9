package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

/**
 * A handler when an error occurs on [SelectPhoneNumberFragment]: the fragment shows it by its kind.
 *
 * @param fragment [SelectPhoneNumberFragment]
 */
class PhoneNumberErrorHandler(private val fragment: SelectPhoneNumberFragment) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), err)
    }
}
