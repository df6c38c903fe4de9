/*
 * Dispatches a dismiss event to the view model's state machine when invoked.
 */
package jp.co.qualatro.rgra.feature.changepassword

import app.securitypassword.ResetEvent

class ResolveErrorAction(private val model: ChangePasswordViewModel){
    public suspend operator fun invoke() {

        model.stateMachine.dispatch(ResetEvent.DismissEvent)
    }
}
