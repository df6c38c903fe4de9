/*
 * Builds the fixed-deposit top state machine around a service type repository, binding each state
 * class to a shared config instance.
 */
package app.fixeddeposit.top

import app.repository2.ServiceTypeRepository
import app.statemachine.StateMachine

fun createStateMachine(
    menuRepository: ServiceTypeRepository,
): FixedDepositTopStateMachine =
    FixedDepositTopStateMachine(menuRepository) {
        // Each of the eight FixedDepositTopState subclasses is matched by class alone, with null
        // as the second matcher argument, and is registered exactly once.
        state(StateMachine.Matcher(FixedDepositTopState.Initial::class, null), RootStateConfig.instance)
        state(StateMachine.Matcher(FixedDepositTopState.Ready::class, null), SessionStateConfig.instance)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.Stable::class, null), BranchStateConfig.instance)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.NeedReload::class, null), AccountStateConfig.instance)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.Reloading::class, null), DetailStateConfig.instance)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.RefreshLoading::class, null), ReviewStateConfig.instance)
        state(StateMachine.Matcher(FixedDepositTopState.ErrorState::class, null), ConfirmStateConfig.instance)
        state(StateMachine.Matcher(FixedDepositTopState.Reloadable.UpdateError::class, null), FinalStateConfig.instance)
    }
