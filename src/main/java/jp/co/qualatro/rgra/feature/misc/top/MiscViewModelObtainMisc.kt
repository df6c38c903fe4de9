/*
 * Sends a Load action to the view model's state machine.
 */
package jp.co.qualatro.rgra.feature.misc.top

import app.misc.top.MiscTopAction

internal suspend fun MiscViewModel.obtainMisc() {
    stateMachine.dispatch(MiscTopAction.Load)
}
