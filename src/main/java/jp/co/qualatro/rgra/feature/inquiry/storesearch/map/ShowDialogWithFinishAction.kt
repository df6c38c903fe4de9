/*
 * Finishes the fragment's host activity inside a slide transition; requireActivity throws if the
 * fragment is not attached when this runs.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import jp.co.qualatro.rgra.common.extension.runWithSlideTransition

class ShowDialogWithFinishAction(
    private val fragment: StoreSearchMapFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val activity = fragment.requireActivity()
        activity.runWithSlideTransition { activity.finish() }
    }
}
