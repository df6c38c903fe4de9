/*
 * Drives the pass-code change. An InputNewPassCode action yields a side effect that saves the code
 * through the store. The outcome is dispatched back as Succeeded or Fail, which SavingStateConfig
 * turns into Done or Error. The graph is built from the initial state plus the caller's init
 * block.
 */
package app.changepasscode

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.flags.FeatureFlagStore
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlin.coroutines.cancellation.CancellationException

class ChangePassCodeStateMachine(
    private val securitySettingsRepository: FeatureFlagStore,
    initialState: ChangePassCodeState,
    init: GraphBuilder<ChangePassCodeState, ChangePassCodeAction>.() -> Unit
) : StateMachine<ChangePassCodeState, ChangePassCodeAction>(
    graph = GraphBuilder<ChangePassCodeState, ChangePassCodeAction>(initialState).apply(init).build()
) {
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ChangePassCodeSideEffect -> saveNewPassCode(sideEffect.newPassCode)
        }
    }

    private suspend fun saveNewPassCode(newPassCode: String) {
        runCatching {
            securitySettingsRepository.saveToken(newPassCode)
        }.onSuccess {
            dispatch(ChangePassCodeAction.Succeeded)
        }.onFailure {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // turned into a Fail action.
            if (it is CancellationException) throw it
            it.printStackTrace()
            // Failures are normalised to BaseThrowable, kept as-is when they already are one and
            // converted otherwise, before reaching the Error state.
            val throwable = it as? BaseThrowable ?: toBaseThrowable(it)
            dispatch(ChangePassCodeAction.Fail(throwable))
        }
    }

    /**
     * The side effect depends on the action alone; prevState is not consulted.
     */
    override fun ChangePassCodeAction.findSideEffect(
        prevState: ChangePassCodeState
    ): SideEffect? {
        return when (this) {
            is ChangePassCodeAction.InputNewPassCode -> ChangePassCodeSideEffect(newPassCode)
            else -> null
        }
    }
}
