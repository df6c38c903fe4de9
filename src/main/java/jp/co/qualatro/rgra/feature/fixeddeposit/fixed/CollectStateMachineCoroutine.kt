package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import app.fixeddeposit3.BalanceState
import app.fixeddeposit3.FixedDepositState

class CollectStateMachineCoroutine(
    private val model: FixedViewModel
) {
    suspend operator fun invoke(state: BalanceState) {
        when {
            // An Empty state starts a load; requireNotNull throws if accountNoData holds no value
            // yet.
            state is BalanceState.Empty ->
                FixedViewModel.stateMachineOf(model).dispatch(
                    FixedDepositState.Action.Load(
                        accountNo = requireNotNull(model.accountNoData.value)
                    )
                )
            // Any other state is ignored.
            state is BalanceState.AccountState.Loaded -> {
                FixedViewModel.depositsOf(model).value = state.fixedDepositSpecs
            }
        }
    }
}
