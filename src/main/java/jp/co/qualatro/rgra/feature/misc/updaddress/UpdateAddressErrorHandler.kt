/*
 * Wraps an UpdateAddressFragment as a function that passes each Throwable to handleError.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

internal class UpdateAddressErrorHandler(
    private val fragment: UpdateAddressFragment,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        with(fragment) {
            handleError(this, requireContext(), error)
        }
    }
}
