/*
 * Closes the host activity of the given fragment when invoked with Unit.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

class FinishHandler(private val fragment: FixedDepositTopFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.requireActivity().finish()
    }
}
