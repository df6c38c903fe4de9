/*
 * Starts the savings opening flow through the fragment's router. It passes the fragment's result
 * launcher so the flow's result comes back through it.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

internal class SavingsOpenRunnable(
    private val fragment: FixedDepositTopFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.router.startSavingsAccount(
            context = fragment.requireContext(),
            launcher = fragment.resultLauncher,
        )
    }
}
