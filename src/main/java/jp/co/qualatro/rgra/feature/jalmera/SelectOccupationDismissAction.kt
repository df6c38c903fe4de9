/*
 * Calls ProgressDialogFragment.dismiss for the occupation fragment each time it is invoked,
 * ignoring the Unit argument.
 */
package jp.co.qualatro.rgra.feature.jalmera

import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment as DialogHelper

class SelectOccupationDismissAction(private val fragment: ApplyJalmeRaCardSelectOccupationFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        DialogHelper.dismiss(fragment = fragment)
    }
}
