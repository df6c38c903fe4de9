/*
 * Forwards each Boolean the collected flow emits to the machine as an UpdBalanceVisibility action.
 */
package app.deposit.store

import kotlinx.coroutines.flow.FlowCollector

internal class BalanceVisibilityCollector(
    private val machine: DepositHeaderStateMachine,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        machine.dispatch(DepositHeaderAction.UpdBalanceVisibility(value))
    }
}
