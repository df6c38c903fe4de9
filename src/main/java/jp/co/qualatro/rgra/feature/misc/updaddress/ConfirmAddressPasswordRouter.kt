/*
 * Starts the password input through the injected router, passing the fragment's launcher so the
 * result comes back there.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

internal class ConfirmAddressPasswordRouter(
        private val fragment: ConfirmAddressFragment
) : () -> Unit {

    override fun invoke() {
        val router = fragment.router
        router.launchWithKey(fragment.requireActivity(),
                fragment.passwordLauncher,
                "KEY_PASSWORD")
    }
}
