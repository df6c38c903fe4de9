/*
 * Builds an AccountOpeningStore from the service-type and deposit repositories. Its init block
 * registers a configurator object for each of seven flow states.
 */
package account.opening

import app.repository2.DepositRepository
import app.repository2.ServiceTypeRepository

object MenuViewModelFactory {
/**
 * ErrorWithAccounts is registered with a star projection so it matches the configurator's generic
 * state type.
 */
fun create(menuRepository: ServiceTypeRepository, fixedRepository: DepositRepository) =
    AccountOpeningStore(
        menuRepository,
        fixedRepository,
        init =  {
            state<FlowState.Initial>(InitialStateConfigurator)
            state<FlowState.Idle>(IdleStateConfigurator)
            state<FlowState.ListsState.WaitingAddDeposit>(WaitingAddDepositConfigurator)
            state<FlowState.ListsState.WaitingOpenAccount>(WaitingOpenAccountConfigurator)

            state<FlowState.ListsState.Loading>(LoadingStateConfigurator)
            state<FlowState.ListsState.ErrorWithAccounts<*>>(ErrorWithAccountsConfigurator)
            state<FlowState.Failed>(FailedStateConfigurator)
        }
    )
}
