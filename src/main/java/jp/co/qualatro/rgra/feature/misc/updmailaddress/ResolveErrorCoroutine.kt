/*
 * Dispatches the Dismiss event to the email view model's state machine.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import app.mail.updatemailaddress.UpdateMailAddressEvent

internal suspend fun UpdateEmailAddressViewModel.resolveError() {
    stateMachine.dispatch(UpdateMailAddressEvent.Dismiss)
}
