/*
 * Sends every throwable, with no special cases, to the select fragment's handleError using the
 * fragment's context.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

class RemittanceSelectErrorHandler(private val fragment: RemittanceSelectFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        with(fragment) {
            handleError(
                requireContext(),
                throwable
            )
        }
    }
}
