/*
 * Starts the fragment's router for a result, which comes back through the fragment's own result
 * launcher.
 */
package jp.co.qualatro.rgra.feature.firststep

internal class AccountAuthNavigateAction(
    private val fragment: AccountAuthFragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.router.launchForResult(fragment.requireContext(), fragment.resultLauncher)
    }
}
