/*
 * Function object that closes the activity hosting the given amount-input fragment whenever it is
 * invoked with Unit.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

class AddSavingAmountFinishHandler(
    private val fragment: AddSavingInputAmountFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.requireActivity().finish()
    }
}
