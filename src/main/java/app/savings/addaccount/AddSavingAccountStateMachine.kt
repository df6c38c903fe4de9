/*
 * Runs the add-savings-account flow as a state machine whose graph comes from the init block.
 * findSideEffect maps an AccountState event to an AccountAction, and handleSideEffect makes the
 * matching repository call. The call's outcome is dispatched back as a new AccountState event, and
 * the graph turns that event into the next TermsLoadState. Both repository calls report only
 * through these events, never through return values.
 */
package app.savings.addaccount

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.SavingsRepository
import app.repository2.ServiceTypeRepository
import app.request.AddSavingAccountReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlin.coroutines.cancellation.CancellationException

/**
 * The graph is built once, at construction; initialState defaults to Unset, where only Idle is
 * handled.
 */
class AddSavingAccountStateMachine(
    private val menuRepository: ServiceTypeRepository,
    private val savingsRepository: SavingsRepository,
    initialState: TermsLoadState = TermsLoadState.Unset,
    init: GraphBuilder<TermsLoadState, AccountState>.() -> Unit
) : StateMachine<TermsLoadState, AccountState>(

    graph = GraphBuilder<TermsLoadState, AccountState>(initialState).apply(init).build()
) {

    private suspend fun addAccount(request: AddSavingAccountReq) {
        runCatching {
            savingsRepository.openSavings(request)
        }.onSuccess {
            dispatch(AccountState.Succeed(it))
        }.onFailure {
            // Cancellation is rethrown so a cancelled coroutine ends instead of being reported as
            // a Fail event.
            if (it is CancellationException) throw it
            it.printStackTrace()
            // A failure that is already a BaseThrowable is passed as-is; any other failure is
            // converted with toBaseThrowable.
            dispatch(AccountState.Fail((it as? BaseThrowable) ?: it.toBaseThrowable()))
        }
    }

    private suspend fun getIsNeedShowTerms() {
        runCatching {
            menuRepository.getServiceOptions()
        }.onSuccess {
            // Terms are shown only when no savings account exists yet
            val isNeedShowTerms = it.savAccountList.isNullOrEmpty()
            // A null list counts as empty, so a null savAccountList also yields true.
            dispatch(AccountState.SucceedGetIsNeedShowTerms(isNeedShowTerms))
        }.onFailure {
            if (it is CancellationException) throw it
            it.printStackTrace()
            dispatch(AccountState.FailGetIsNeedShowTerms((it as? BaseThrowable) ?: it.toBaseThrowable()))
        }
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is AccountAction -> {
                when (sideEffect) {
                    is AccountAction.Dismiss -> getIsNeedShowTerms()

                    is AccountAction.AddAccountRequest -> addAccount(sideEffect.request)
                }
            }

            else -> {}
        }
    }

    /**
     * Cancelled and Idle both trigger the terms lookup, AddAccount copies its three fields into
     * the request, and every other event has no side effect.
     */
    override fun AccountState.findSideEffect(
        prevState: TermsLoadState
    ): SideEffect? {
        return when (this) {
            is AccountState.Cancelled,
            is AccountState.Idle -> AccountAction.Dismiss

            is AccountState.AddAccount -> AccountAction.AddAccountRequest(
                AddSavingAccountReq(
                    initialDepositAmount = this.initialDepositAmount,
                    transferDate = this.transferDate,
                    savingAmount = this.savingAmount
                )
            )

            else -> null
        }
    }
}
