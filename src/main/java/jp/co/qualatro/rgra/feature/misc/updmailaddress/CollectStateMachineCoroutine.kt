/*
 * Passes the error of any mail-address state that is an ErrorSource to handleErrorFor; all other
 * states are ignored.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import app.mail.updatemailaddress.UpdateMailAddressState
import app.statemachine.ErrorSource

internal suspend fun UpdateEmailAddressViewModel.collectStateMachine(state: UpdateMailAddressState) {
    (state as? ErrorSource)?.let {
        handleErrorFor(it.error)
    }
}
