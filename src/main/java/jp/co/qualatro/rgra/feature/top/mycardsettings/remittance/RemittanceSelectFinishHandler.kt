/*
 * Closes the hosting activity when invoked; the Unit argument carries nothing.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

class RemittanceSelectFinishHandler(private val fragment: RemittanceSelectFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        fragment.requireActivity().finish()
    }
}
