/*
 * Finishes the given fragment's hosting activity when invoked, ignoring the Unit argument.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

internal class FinishFragmentCallback(
    private val fragment: AdditionalSavingsDepositFragment
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.requireActivity().finish()
    }
}
