/*
 * Navigates up from the terms fragment when invoked, ignoring its Unit argument.
 */
package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController

class TermsFragmentCallback(
    private val fragment: ApplyJalmeRaCardTermsFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.findNavController().navigateUp()
    }
}
