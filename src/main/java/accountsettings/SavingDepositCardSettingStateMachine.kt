package accountsettings

import app.api.errors.BaseThrowable
import app.repository2.MyCardRepository
import app.request.SavingDepositCardSettingReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine

/**
 * State machine for the card setting screen. Repository calls run as side effects and report back
 * only by dispatching events.
 */
class SavingDepositCardSettingStateMachine(
    private val repository: MyCardRepository,
    initialState: MyCardState,
    init: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.() -> Unit
) : StateMachine<MyCardState, AccountSettingsState, SideEffect>(
    graph = buildGraph(initialState, init)
) {
    private suspend fun getAccountInfo() {
        val result = runCatching {
            repository.getMyCardLimits()
        }
        // Failures are dispatched as Fail instead of thrown. Anything that is not already a
        // BaseThrowable is converted first.
        result.fold(
            onSuccess = {
                dispatch(AccountSettingsState.Succeed(it))
            },
            onFailure = {
                it.printStackTrace()
                val throwable = it.takeIf { it is BaseThrowable } as? BaseThrowable
                    ?: it.toBaseThrowable()
                dispatch(AccountSettingsState.Fail(throwable))
            }
        )
    }

    /**
     * The outcome of reissueMyCard comes back as SucceedUpdate or FailUpdate, which
     * UpdateOutcomeStateInitializer handles.
     */
    private suspend fun updateSetting(request: SavingDepositCardSettingReq) {
        val result = runCatching {
            repository.reissueMyCard(request)
        }
        result.fold(
            onSuccess = {
                dispatch(AccountSettingsState.SucceedUpdate(it))
            },
            onFailure = {
                it.printStackTrace()
                val throwable = it.takeIf { it is BaseThrowable } as? BaseThrowable
                    ?: it.toBaseThrowable()
                dispatch(AccountSettingsState.FailUpdate(throwable))
            }
        )
    }

    override suspend fun executeEffect(effect: SideEffect) {
        when (effect) {
            is SettingsEvent -> {
                when (effect) {
                    is SettingsEvent.Reload -> getAccountInfo()
                    is SettingsEvent.UpdateRequest -> updateSetting(effect.request)
                }
            }
        }
    }

    /**
     * Idle and Empty both start a fetch. UpdateSetting builds the reissue request from the event
     * and prevState.
     */
    override fun findSideEffect(state: AccountSettingsState, prevState: MyCardState) = when {
        state is AccountSettingsState.Idle
                || state is AccountSettingsState.Empty -> SettingsEvent.Reload
        state is AccountSettingsState.UpdateSetting -> {
            // Throws IllegalStateException unless prevState is a DetailState. The smart cast then
            // supplies branchNo, accountNo and the card ids.
            check(prevState is MyCardState.ResultState.DetailState)
            SettingsEvent.UpdateRequest(
                request = SavingDepositCardSettingReq(
                    goalAnount = state.goalAmount,
                    myCardHash = this.getState().myCardHash,
                    branchNo = prevState.branchNo,
                    accountNo = prevState.accountNo,
                    savingGoal = state.savingGoal,
                    myCardId = prevState.myCardId,
                    previousMyCardId = prevState.previousMyCardId
                ),
            )
        }
        else -> null
    }
}

private fun buildGraph(
    initialState: MyCardState,
    init: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.() -> Unit
): StateMachine.Graph<MyCardState, AccountSettingsState> {
    return StateMachine.GraphBuilder<MyCardState, AccountSettingsState>(initialState)
        .apply(init)
        .build()
}
