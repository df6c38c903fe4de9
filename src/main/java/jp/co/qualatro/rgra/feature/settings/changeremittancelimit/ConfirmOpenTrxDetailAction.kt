/*
 * Opens the URL intent through the fragment's navigator, passing its context and result launcher
 * so the result comes back to that launcher.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

internal class ConfirmOpenTrxDetailAction(
    private val fragment: ConfirmRemittanceLimitFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigator.launchUrlIntent(
            fragment.requireContext(),
            fragment.resultLauncher,
            "keyTrxId"
        )
    }
}
