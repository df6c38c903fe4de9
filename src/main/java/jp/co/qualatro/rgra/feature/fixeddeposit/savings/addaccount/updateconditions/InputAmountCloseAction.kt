/*
 * Finishes the whole hosting activity from the amount-input fragment and ignores the Unit
 * argument.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

class InputAmountCloseAction(private val fragment: ChangeConditionsInputAmountFragment) : Function1<Unit, Unit> {
    override fun `invoke`(p1: Unit) { fragment.requireActivity().finish() }
}
