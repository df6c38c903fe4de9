/*
 * Runs the asynchronous work behind the fixed-deposit opening flow. Each subclass is a store hook
 * whose process call makes remote calls through the store's gateway or use case, then dispatches
 * one DepositAction back to that same store. Failures become a BaseThrowable and go out in a Fail
 * action that carries the triggering action or request. Coroutine cancellation is rethrown so it
 * still propagates.
 */
package account.opening

import app.api.errors.BaseThrowable
import app.request.AddFixedDepositReq
import app.request.OpenFixedDepositAccountReq
import app.api.errors.toBaseThrowable
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

sealed class FixedPlacementSideEffect : StateMachineHook<AccountOpeningStore> {
  data class GetStandardInterest(val action: DepositAction.Navigation) : FixedPlacementSideEffect() {
    override suspend fun process(store: AccountOpeningStore) {
      runCatching {
        val please = store.gateway.getServiceOptions()
        // Both calls run one after the other; if either throws, neither result is used and
        // FailInit is dispatched.
        val deposit = store.useCase.getInterestRates()

        please to deposit
      }.onSuccess { (please, deposit) ->
        val count = please.fixedAccountList.orEmpty()
        // A Close navigation never leads to the add-deposit screen, even when fixed accounts
        // exist.
        val canNavigate = action !is DepositAction.Navigation.Close && count.isNotEmpty()
        // With two fixed accounts and a non-Close action, this gives GoAddDeposit; with no
        // accounts and canOpenFixedAccount false, it gives Refresh.
        val nextAction = if (canNavigate) DepositAction.GoAddDeposit(count, deposit) else {
          if (please.canOpenFixedAccount) DepositAction.GoOpenAccount(deposit) else DepositAction.Refresh
        }
        store.dispatch(nextAction)
      }.onFailure {
        // Rethrown because runCatching would otherwise treat cancellation as an ordinary failure
        // and dispatch FailInit.
        if (it is CancellationException) throw it
        it.printStackTrace()
        store.dispatch(DepositAction.FailInit(it as? BaseThrowable ?: it.toBaseThrowable(), action))
      }
    }
  }

  data class AddDeposit(val request: AddFixedDepositReq) : FixedPlacementSideEffect() {
    override suspend fun process(store: AccountOpeningStore) {
      runCatching { store.useCase.addDeposit(request) }.onSuccess {
        store.dispatch(DepositAction.ExecutionState.AddDepositExecuted(it))
      }.onFailure {
        if (it is CancellationException) throw it
        it.printStackTrace()
        store.dispatch(DepositAction.FailAddDeposit(it as? BaseThrowable ?: it.toBaseThrowable(), request))
      }
    }
  }

  data class OpenAccount(val request: OpenFixedDepositAccountReq) : FixedPlacementSideEffect() {
    override suspend fun process(store: AccountOpeningStore) {
      runCatching { store.useCase.openFixedDepositAccount(request) }.onSuccess {
        store.dispatch(DepositAction.ExecutionState.OpenAccountExecuted(it))
      }.onFailure {
        if (it is CancellationException) throw it
        it.printStackTrace()
        store.dispatch(DepositAction.FailOpenAccount(it as? BaseThrowable ?: it.toBaseThrowable(), request))
      }
    }
  }
}
