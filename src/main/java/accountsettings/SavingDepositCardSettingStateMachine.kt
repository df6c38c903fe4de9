/*
 * Runs the saving card setting flow as a state machine whose events can also start repository
 * work. findSideEffect maps an incoming event and the previous state to a SettingsEvent;
 * handleSideEffect runs the matching repository call, and the call's result is dispatched back as
 * a new event for the state initializers to handle. Loading events lead to Succeed or Fail, and
 * update events lead to SucceedUpdate or FailUpdate. The graph is built once at construction and
 * does not change afterwards.
 */
package accountsettings

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.MyCardRepository
import app.request.SavingDepositCardSettingReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachineArg
import kotlin.coroutines.cancellation.CancellationException

/**
 * buildGraph runs while the superclass arguments are evaluated, so every transition in init is
 * registered before the machine exists.
 */
class SavingDepositCardSettingStateMachine(
    private val repository: MyCardRepository,
    initialState: MyCardState,
    init: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.() -> Unit
) : StateMachine<MyCardState, AccountSettingsState>(
    graph = buildGraph(initialState, init)
) {
    private suspend fun getAccountInfo() {
        // runCatching also catches CancellationException, which is why the failure branch below
        // checks for it first.
        val result = runCatching {
            repository.getMyCardLimits()
        }
        // Failures other than cancellation are dispatched as Fail instead of thrown. Anything that
        // is not already a BaseThrowable is converted first.
        result.fold(
            onSuccess = {
                dispatch(AccountSettingsState.Succeed(it))
            },
            onFailure = {
                if (it is CancellationException) throw it
                it.printStackTrace()
                val throwable = it.takeIf { it is BaseThrowable } as? BaseThrowable
                    ?: it.toBaseThrowable()
                dispatch(AccountSettingsState.Fail(throwable))
            }
        )
    }

    /**
     * The outcome of reissueMyCard comes back as SucceedUpdate or FailUpdate, which
     * LoadingDetailStateInitializer handles.
     */
    private suspend fun updateSetting(request: SavingDepositCardSettingReq) {
        // This is the same catch, rethrow and convert pattern as getAccountInfo, so a cancelled
        // coroutine stops here instead of producing a FailUpdate.
        val result = runCatching {
            repository.reissueMyCard(request)
        }
        result.fold(
            onSuccess = {
                dispatch(AccountSettingsState.SucceedUpdate(it))
            },
            onFailure = {
                if (it is CancellationException) throw it
                it.printStackTrace()
                val throwable = it.takeIf { it is BaseThrowable } as? BaseThrowable
                    ?: it.toBaseThrowable()
                dispatch(AccountSettingsState.FailUpdate(throwable))
            }
        )
    }

    /**
     * Only SettingsEvent side effects do any work; any other SideEffect falls through the outer
     * when without effect.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (val effect = sideEffect) {
            is SettingsEvent -> {
                when (effect) {
                    is SettingsEvent.Reload -> getAccountInfo()
                    is SettingsEvent.UpdateSetting -> updateSetting(effect.request)
                }
            }
        }
    }

    /**
     * Idle and Empty both trigger a reload of the account info, while UpdateSetting builds a
     * reissue request. Any other event returns null, so no repository call is made.
     */
    override fun AccountSettingsState.findSideEffect(prevState: MyCardState): SideEffect? = when (val state = this) {
        is AccountSettingsState.Idle,
                is AccountSettingsState.Empty -> SettingsEvent.Reload
        is AccountSettingsState.UpdateSetting -> {
            // An UpdateSetting event is only valid after an account has been chosen. If the
            // previous state is not a DetailState, check throws IllegalStateException instead of
            // building a partial request.
            check(prevState is MyCardState.ResultState.DetailState)
            // goalAmount and savingGoal come from the event, and the account and card ids come
            // from prevState. myCardHash is read from the machine's state property rather than
            // from prevState.
            SettingsEvent.UpdateSetting(
                request = SavingDepositCardSettingReq(
                    goalAmount = state.goalAmount,
                    myCardHash = this@SavingDepositCardSettingStateMachine.state.myCardHash,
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

/**
 * Applies init to a fresh builder seeded with initialState, then freezes the result into a Graph.
 */
private fun buildGraph(
    initialState: MyCardState,
    init: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.() -> Unit
): StateMachine.Graph<MyCardState, AccountSettingsState> {
    return StateMachine.GraphBuilder<MyCardState, AccountSettingsState>(initialState)
        .apply(init)
        .build()
}

/**
 * The saving card setting machine as the card module creates it: the initial state from [arg] and
 * each state's transitions from its initializer.
 */
fun createSavingDepositCardSettingStateMachine(
    arg: StateMachineArg<MyCardState>,
    repository: MyCardRepository
) = SavingDepositCardSettingStateMachine(repository, requireNotNull(arg.first()) { "Need initial state." }) {
    // SuccessStateInitializer and SelectedStateInitializer receive arg and read arg.first() while
    // this block runs, so whether they register Dismissed is decided here.
    state(NoneStateInitializer)
    state(LoadingStateInitializer)
    state(ErrorStateInitializer)
    state(SuccessStateInitializer(arg))
    state(SelectedStateInitializer(arg))
    state(LoadingDetailStateInitializer)
    state(ErrorDetailStateInitializer)
}
