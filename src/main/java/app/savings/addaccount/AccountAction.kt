/*
 * Side effects for adding a saving account: submit a request or dismiss.
 */
package app.savings.addaccount

import app.request.AddSavingAccountReq
import app.statemachine.SideEffect

sealed class AccountAction : SideEffect {
    data class AddAccountRequest(val request: AddSavingAccountReq) : AccountAction()
    object Dismiss : AccountAction()
}
