/*
 * Pops the fragment's navigation back stack whenever a Unit arrives, ignoring the value.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import analysis2.findNavController

class NavigateBackHandler(private val fragment: StoreSearchDetailsFragment) :
    Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        fragment.findNavController().popBackStack()
    }
}
