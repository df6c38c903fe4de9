/*
 * Side effects the withdraw machine requests; DeleteDeposit carries the account and deposits to
 * process.
 */
package withdraw

import app.statemachine.SideEffect

sealed class WithdrawIntent : SideEffect {
    data class DeleteDeposit(val accountNo: String, val depositNoList: List<String>) :
        WithdrawIntent()
}
