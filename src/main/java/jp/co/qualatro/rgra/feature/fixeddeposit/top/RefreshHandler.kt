/*
 * Tells the fragment's adapter to refresh each time it is invoked with Unit.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

class RefreshHandler(private val fragment: FixedDepositTopFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.adapter.refresh()
    }
}
