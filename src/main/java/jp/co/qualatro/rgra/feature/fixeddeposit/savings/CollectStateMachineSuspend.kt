/*
 * Suspend handler for each FixedDepositState from the savings state machine. An Initial state
 * starts loading the account, and a Pages state publishes its deposit specs to the view model; all
 * other states are ignored.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings

import app.fixeddeposit.state.FixedDepositState
import app.fixeddeposit.state.SavingsAction

internal class CollectStateMachineSuspend(
    private val model: SavingsViewModel
) {

    suspend operator fun invoke(
        it: FixedDepositState,
    ) {
        when (it) {
            is FixedDepositState.Initial -> {
                val stateMachine =
                    model.stateMachine
                // requireNotNull throws IllegalArgumentException if accountNo is still null when
                // an Initial state arrives.
                val sid =
                    requireNotNull(model.accountNo.value)
                stateMachine.dispatch(
                    SavingsAction.Load.LoadAccount(sid),
                )
            }
            is FixedDepositState.AccountState.Pages -> {
                model.deposits.value =
                    it.fixedDepositSpecs
            }
            else -> Unit
        }
    }
}
