/*
 * Opens the help screen through the deposit fragment's router, using its attached context.
 */
package jp.co.qualatro.rgra.feature.top.deposit

internal class DepositShowDefaultAction(
    private val fragment: DepositFragment
) : () -> Unit {

    override fun invoke() {
        fragment.router.openHelp(fragment.requireContext())
    }
}
