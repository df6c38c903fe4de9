/*
 * Runs a passcode and biometrics authentication flow as a state machine whose graph is built from
 * the caller's init block. Events are mapped to side effects, the side effects call
 * AuthRepository, and each outcome is dispatched back as a new event. initialize passes the base
 * initialization and a collection of the repository retry count to supervisorAsyncCatching.
 * Whenever that count reaches 0, an ErrorCountReset event is sent. Non-cancellation failures are
 * reported as UnknownThrown.
 */
package app.auth

import analysis2.isCancellation
import app.statemachine.SideEffect
import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.coroutine.ext.supervisorAsyncCatching
import app.flags.FeatureFlagStore
import logging.Logger
import app.repository2.AuthRepository
import app.statemachine.StateMachine
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

class PassCodeStateMachine(
    private val repository: AuthRepository,
    private val biometricStore: FeatureFlagStore,
    initialState: AuthState = AuthState.None(
        useBiometrics = biometricStore.enabledFlow.value,
        left = MAX - repository.getRetryCount(),
    ),
    init: StateMachine.GraphBuilder<AuthState, AuthEvent>.() -> Unit,
) : StateMachine<AuthState, AuthEvent>(
    graph = StateMachine.GraphBuilder<AuthState, AuthEvent>(initialState)
        .apply(init)
        .build()
) {
    companion object {
        /**
         * Remaining attempts are MAX minus the repository retry count. For example, 2 recorded
         * retries leave 6 - 2 = 4.
         */
        const val MAX = 6
    }

    override suspend fun initialize() {
        supervisorAsyncCatching(
            { super.initialize() },
            {
                repository.observeRetryCount().collect(
                    FilterFlowCollector(BiometricsFlowCollector())
                )
            }
        ) { result ->
            result.onFailure { error ->
                val cancelled = isCancellation(error) ||
                    ((error as? BaseThrowable)?.cause?.let(::isCancellation) ?: false)
                // Cancellation is recognised either directly or as the cause inside a
                // BaseThrowable. It is only logged and never becomes an event.
                if (cancelled) {
                    Logger.log("ResultKt : onCancel")
                    error.printStackTrace()
                } else {
                    error.printStackTrace()
                    // Errors that are not already a BaseThrowable are converted, so UnknownThrown
                    // always carries a BaseThrowable.
                    val throwable = error as? BaseThrowable ?: error.toBaseThrowable()
                    dispatch(AuthEvent.UnknownThrown(throwable))
                }
            }
        }
    }

    /**
     * Only Cancelled, PassCodeValidated and BiometricsValidated yield a side effect. Every other
     * event returns null.
     */
    override fun AuthEvent.findSideEffect(prevState: AuthState): SideEffect? =
        when (this) {
            is AuthEvent.Cancelled -> {
                AuthAction.Reset
            }
            is AuthEvent.PassCodeValidated -> {
                AuthAction.ValidatePassCode(passCode)
            }
            is AuthEvent.BiometricsValidated -> {
                AuthAction.ValidateBiometrics(signed, message)
            }
            else -> null
        }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is AuthAction.ValidateBiometrics -> {
                validateBiometrics(
                    signed = sideEffect.signed,
                    message = sideEffect.message,
                )
            }
            is AuthAction.ValidatePassCode -> {
                validatePassCode(sideEffect.passCode)
            }
            is AuthAction.Reset -> {
                // A Reset side effect, produced by Cancelled, turns biometrics off in the
                // repository.
                disableBiometrics()
            }
        }
    }

    private suspend fun validateBiometrics(signed: ByteArray, message: ByteArray) {
        // CancellationException is rethrown instead of being reported, because runCatching would
        // otherwise capture it. Any other failure is dispatched as BiometricsFailed.
        runCatching {
            // A false verification result is thrown as an InvalidSign failure, so it goes through
            // the same onFailure path as repository errors.
            repository.verifySignature(signed, message).also {
                if (!it) {
                    throw MppError.InvalidSign.toFailure()
                }
            }
        }.fold(
            onSuccess = {
                dispatch(AuthEvent.Dismissed)
            },
            onFailure = { throwable ->
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()
                dispatch(
                    AuthEvent.BiometricsFailed(
                        throwable = throwable as? BaseThrowable ?: throwable.toBaseThrowable(),
                    )
                )
            },
        )
    }

    private suspend fun validatePassCode(passCode: String) {
        val validated = repository.checkPassword(passCode)
        if (validated) {
            dispatch(AuthEvent.Dismissed)
        } else {
            // The retry count is read after checkPassword returns, so PassCodeFailed reports MAX
            // minus whatever count the repository holds at that point.
            dispatch(AuthEvent.PassCodeFailed(MAX - repository.getRetryCount()))
        }
    }

    /**
     * 生体認証をOFFにする.
     * 失敗時はログ出力のみ行う.
     */
    private suspend fun disableBiometrics() {
        // Unlike validateBiometrics, this does not rethrow CancellationException. Every failure
        // here is only logged.
        runCatching {
            repository.updateSecurity(useBiometrics = false)
        }.onSuccess {
            dispatch(AuthEvent.BiometricsDisabled)
        }.onFailure {
            Logger.log("PassCodeStateMachine : Failed to disable userBiometrics.")
        }
    }

    /**
     * Ignores the emitted value and dispatches ErrorCountReset with the current value of the
     * biometrics flag.
     */
    private inner class BiometricsFlowCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            dispatch(AuthEvent.ErrorCountReset(biometricStore.enabledFlow.value))
        }
    }

    /**
     * Forwards only zero values, so a reset fires each time the observed count is 0. For example,
     * emissions 2, 0, 1 forward just the 0.
     */
    private inner class FilterFlowCollector(
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            if (value == 0) collector.emit(value)
        }
    }
}
