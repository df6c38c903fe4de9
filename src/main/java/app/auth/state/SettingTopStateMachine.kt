/*
 * Drives the settings-top auth screen as a state machine whose graph is built from the init
 * lambda, starting at the given state. On start it runs the base initialization together with a
 * collection of the session-state flow, and each emitted Boolean is dispatched as SetBiometrics.
 * Events select side effects in findSideEffect: fetch events request the settings top, while
 * Saving and Updating flip one flag of the previous Success state. handleSideEffect passes each
 * SettingTopSideEffect back to this machine through process.
 */
package app.auth.state

import app.coroutine.ext.supervisorAsyncCatching
import app.api.errors.BaseThrowable
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import app.repository2.AuthRepository
import app.repository2.DispositionRepository
import app.repository2.ServiceTypeRepository
import app.api.errors.toBaseThrowable
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import analysis2.isCancellation

class SettingTopStateMachine(
    val repo: AuthRepository,
    val dataSource: ServiceTypeRepository,
    val gateway: DispositionRepository,
    initialState: ServiceAuthState,
    init: GraphBuilder<ServiceAuthState, SettingsState>.() -> Unit
) : StateMachine<
        ServiceAuthState,
        SettingsState
    >(
    graph = GraphBuilder<ServiceAuthState, SettingsState>(initialState).apply(init).build()
) {

    override suspend fun initialize() {
        // Both blocks go to supervisorAsyncCatching, and the trailing lambda inspects the result
        // it reports.
        supervisorAsyncCatching(
            { super.initialize() },
            { repo.observeSessionState().collect(BooleanCollector()) }
        ) { result ->
            // A cancellation is only logged; any other failure is dispatched as ThrowUnknown.
            result.exceptionOrNull()
                ?.takeIf { isCancellation(it) || (it as? BaseThrowable)?.cause?.let(::isCancellation) == true }
                ?.let {
                    // A failure counts as cancellation when it is one itself or a BaseThrowable
                    // wrapping one.
                    Logger.log("ResultKt" + " : " + "onCancel")
                    it.printStackTrace()
                    // Returning here keeps a cancellation from also being dispatched below.
                    return@supervisorAsyncCatching
                }
            result.exceptionOrNull()?.let {
                it.printStackTrace()
                // A failure that is not already a BaseThrowable is converted with toBaseThrowable,
                // so ThrowUnknown always receives one.
                dispatch(SettingsState.ThrowUnknown(it as? BaseThrowable ?: it.toBaseThrowable()))
            }
        }
    }

    override suspend fun handleSideEffect(
        sideEffect: SideEffect
    ) {
        (sideEffect as? SettingTopSideEffect)?.process(this@SettingTopStateMachine)
    }

    // Events not listed yield null and start no side effect.
    override fun SettingsState.findSideEffect(
        prevState: ServiceAuthState
    ): SideEffect? = when (this) {
        is SettingsState.Idle, is SettingsState.Loading, is SettingsState.Starting -> SettingTopSideEffect.GetSettingsTop
        is SettingsState.Saving -> {
            // check throws IllegalStateException unless the previous state is Success. Example:
            // with biometrics enabled (true), the update requests newUserBiometrics = false.
            check(prevState is ServiceAuthState.Success)
            SettingTopSideEffect.UpdateSecuritySetting(
                newUserBiometrics = prevState.securitySettings.isBiometricsEnabled.not()
            )
        }
        is SettingsState.Updating -> {
            // Same precondition; the passcode lock flag is inverted instead.
            check(prevState is ServiceAuthState.Success)
            SettingTopSideEffect.UpdateSecuritySetting(
                newShouldLock = prevState.securitySettings.isPassCodeEnabled.not()
            )
        }
        else -> null
    }

    private inner class BooleanCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Every emitted session value becomes a SetBiometrics event.
            dispatch(SettingsState.SetBiometrics(value))
        }
    }

}
