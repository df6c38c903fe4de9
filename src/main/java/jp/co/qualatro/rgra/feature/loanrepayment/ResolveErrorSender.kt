/*
 * Resolves a loan-repayment error by dispatching Confirm to the view model's LanroTro state
 * machine.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

import app.lanrotro.LanroTroAction

class ResolveErrorSender(private val viewModel: LoanRepaymentViewModel) {
    suspend fun send() {
        viewModel.lanroTroStateMachine.dispatch(LanroTroAction.Confirm)
    }
}
