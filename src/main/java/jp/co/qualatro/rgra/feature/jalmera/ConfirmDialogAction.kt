/*
 * Calls ProgressDialogFragment.dismiss for the confirm fragment each time it is invoked, ignoring
 * the Unit argument.
 */
package jp.co.qualatro.rgra.feature.jalmera

import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment as DialogHelper

class ConfirmDialogAction(private val fragment: ApplyJalmeRaCardConfirmFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        DialogHelper.dismiss(fragment = fragment)
    }
}
