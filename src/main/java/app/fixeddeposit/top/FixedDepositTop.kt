package app.fixeddeposit.top

import app.repository2.ServiceTypeRepository
import app.statemachine.StateMachine

/**
 * Registers one config per state class, matched by class.
 */
fun createStateMachine(
    menuRepository: ServiceTypeRepository,
): FixedDepositTopFlow =
    FixedDepositTopFlow(menuRepository) {
        // Initial is also the flow's default starting state, so it needs a config here.
        state(StateMachine.Matcher(FixedDepositTopState.Initial::class, null), RootStateConfig)
        state(StateMachine.Matcher(FixedDepositTopState.Ready::class, null), SessionStateConfig)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.Stable::class, null), BranchStateConfig)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.NeedReload::class, null), AccountStateConfig)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.Reloading::class, null), DetailStateConfig)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.RefreshLoading::class, null), ReviewStateConfig)
        state(StateMachine.Matcher(FixedDepositTopState.Error::class, null), ConfirmStateConfig)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.UpdateError::class, null), FinalStateConfig)
    }
