/*
 * Runs the app's session state machine, turning incoming SessionState events into side effects and
 * carrying those effects out against the auth repository and its other collaborators. initialize
 * starts the base machine together with a collector that forwards lock-state changes as
 * BindLockSetting events. findSideEffect picks an effect for each event, and handleSideEffect
 * routes that effect to one private worker. Most workers wrap their calls in runCatching, dispatch
 * a success or failure event and rethrow CancellationException. startLogOut and updPushToken only
 * log their outcome.
 */
package app.authflow

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.coroutine.ext.supervisorAsyncCatching
import app.emergency.error.EmergencyErrorSource
import analysis2.isCancellation
import app.detail.loader.NoticeLoader
import logging.Logger
import app.misc.sideeffect.EffectRunner
import app.push.PushToken
import app.repository2.AuthRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import env.Env
import firststep.FirstStepProcessor
import jp.co.qualatro.rgra.mpp.domain.AuthState
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlin.coroutines.cancellation.CancellationException

/**
 * The transition graph is not defined here: it is built from initialState by applying the caller's
 * init lambda to a GraphBuilder.
 */
class AppStateMachine(
    private val authRepository: AuthRepository,
    private val effectRunner: EffectRunner,
    private val firstStepProcessor: FirstStepProcessor,
    private val noticeLoader: NoticeLoader,
    private val emergencyErrorSource: EmergencyErrorSource,
    private val env: Env,
    initialState: SessionState2,
    init: StateMachine.GraphBuilder<SessionState2, SessionState>.() -> Unit,
) : StateMachine<SessionState2, SessionState>(
    graph = StateMachine.GraphBuilder<SessionState2, SessionState>(initialState).apply(init).build()
) {

    override suspend fun initialize() {
        // Runs the base initialization and the lock-state collection as two blocks, and the
        // trailing lambda receives their outcome as a Result.
        supervisorAsyncCatching({
            super.initialize()
        }, {
            // The collect keeps running while the flow emits, so every later lock-setting change
            // also becomes an event.
            authRepository.observeLockState().collect {
                dispatch(SessionState.BindLockSetting(it))
            }
        }) { result ->
            // A cancellation is only logged and not handled as a failure.
            val cancellation = result.exceptionOrNull()?.takeIf { throwable ->
                isCancellation(throwable) ||
                    (throwable as? BaseThrowable)?.cause?.let(::isCancellation) == true
            }
            // Because the cause of a BaseThrowable is checked too, a cancellation wrapped in a
            // BaseThrowable also returns early here instead of dispatching InitFailed.
            if (cancellation != null) {
                Logger.i("ResultKt : onCancel")
                cancellation.printStackTrace()
                return@supervisorAsyncCatching
            }
            result.onFailure { throwable ->
                throwable.printStackTrace()
                // An error that is already a BaseThrowable is passed on as is, and any other
                // throwable goes through toBaseThrowable first.
                dispatch(
                    SessionState.InitResult.InitFailed(
                        throwable as? BaseThrowable ?: toBaseThrowable(throwable)
                    )
                )
            }
        }
    }

    /**
     * An effect that matches none of these branches does nothing.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (val effect = sideEffect) {
            is SessionConfigFactory.Idling -> {
                getFirstStepContinuation()
            }

            is SessionConfigFactory.Retrying -> {
                getUserInfoInternal()
            }

            is SessionConfigFactory.Refreshing -> {
                startAppInDemoInternal()
            }

            is SessionConfigFactory.UpdatePushTokenEvent -> {
                updPushToken(effect.pushToken)
            }

            is SessionConfigFactory.StartLogOut -> {
                startLogOut()
            }

            is SessionConfigFactory.Launching -> {
                startDemoLogOut()
            }
        }
    }

    /**
     * clearSession runs only if logoutWithReason succeeds, because both calls share one
     * runCatching. A failure is dispatched as the raw throwable, without conversion.
     */
    private suspend fun startDemoLogOut() {
        runCatching {
            authRepository.logoutWithReason(LogoutReason.ByUser)
            authRepository.clearSession()
        }.onSuccess {
            dispatch(SessionState.Stopped)
        }.onFailure {
            // runCatching also catches cancellation, so it is rethrown here rather than reported
            // as a failed logout.
            if (it is CancellationException) throw it
            dispatch(SessionState.DemoLogoutFailed(it))
        }
    }

    private suspend fun getFirstStepContinuation() {
        runCatching {
            emergencyErrorSource.acknowledge()
            authRepository.getDeviceInfo()
        }.onSuccess {
            // getShouldLock runs inside onSuccess, outside the runCatching, so if it throws, the
            // exception leaves this method instead of reaching the onFailure below.
            val shouldLock = getShouldLock()
            dispatch(
                when (it) {
                    is AuthState.FirstStepInProgress -> SessionState.InitResult.InitSucceeded(
                        it.continuation,
                        shouldLock,
                    )

                    is AuthState.LoggedIn -> {
                        when {
                            // Only when both fields match exactly is Starting dispatched. For
                            // example, branchNo "999" with accountNo "1234567" still yields
                            // InitStarted.
                            it.userInfo.branchNo == "999" && it.userInfo.accountNo == "9999999" -> {
                                SessionState.Starting
                            }

                            else -> {
                                SessionState.InitResult.InitStarted(
                                    it.userInfo.shouldLock,
                                    it.userInfo.needsRegister
                                )
                            }
                        }
                    }

                    is AuthState.LoggingOut -> SessionState.InitResult.InitLoggedOut(it.reason)
                }
            )
        }.onFailure {
            if (it is CancellationException) throw it
            it.printStackTrace()
            dispatch(
                SessionState.InitResult.InitFailed(
                    it as? BaseThrowable ?: toBaseThrowable(it)
                )
            )
        }
    }

    /**
     * The stack trace is printed and the failure is then rethrown by getOrThrow, so a failing
     * getLoginInfo fails the caller.
     */
    private suspend fun getShouldLock(): Boolean = runCatching {
        authRepository.getLoginInfo().isPassCodeEnabled
    }.onFailure {
        it.printStackTrace()
    }.getOrThrow()

    /**
     * Uses the same branch and account check as the LoggedIn case of getFirstStepContinuation, but
     * applies it to the getAuthStatus result.
     */
    private suspend fun getUserInfoInternal() {
        runCatching {
            authRepository.getAuthStatus()
        }.onSuccess {
            dispatch(
                when {
                    it.branchNo == "999" && it.accountNo == "9999999" -> {
                        SessionState.Starting
                    }

                    else -> {
                        SessionState.InitResult.InitStarted(
                            it.shouldLock,
                            it.needsRegister
                        )
                    }
                }
            )
        }.onFailure {
            if (it is CancellationException) throw it
            it.printStackTrace()
            dispatch(SessionState.InitResult.InitFailed(it as? BaseThrowable ?: toBaseThrowable(it)))
        }
    }

    /**
     * The steps run in order: execute the config built for env.bank, mark the first step Complete,
     * then fetch the auth status. The returned status is unused, and only whether the fetch
     * succeeded matters.
     */
    private suspend fun startAppInDemoInternal() {
        runCatching {
            effectRunner.execute(SessionConfigFactory.createConfig(env.bank))
            firstStepProcessor.updateProcess(FirstStepProcess.Complete)
            authRepository.getAuthStatus()
        }.onSuccess {
            dispatch(SessionState.Starting)
        }.onFailure {
            if (it is CancellationException) throw it
            it.printStackTrace()
            val error = it as? BaseThrowable ?: toBaseThrowable(it)
            // The session is cleared before DemoLoadFailed is dispatched, so observers of that
            // event see no session.
            authRepository.clearSession()
            dispatch(SessionState.DemoLoadFailed(error))
        }
    }

    /**
     * Calls refreshToken, logs the result and dispatches no event either way.
     */
    private suspend fun startLogOut() {
        runCatching {
            authRepository.refreshToken()
        }.onSuccess {
            Logger.i("AppStateMachine : Succeeded in starting log out.")
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Wraps the raw token in PushToken for noticeLoader.load, and on failure only prints the stack
     * trace.
     */
    private suspend fun updPushToken(token: String) {
        runCatching {
            noticeLoader.load(PushToken(token))
        }.onSuccess {
            Logger.i("AppStateMachine : Succeeded in updating push token.")
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * InitPending and Begun share the Idling effect; any event not listed yields no side effect.
     */
    override fun SessionState.findSideEffect(prevState: SessionState2): SideEffect? = when (this) {
        is SessionState.InitResult.InitPending,
        is SessionState.Begun -> SessionConfigFactory.Idling

        is SessionState.LockState -> SessionConfigFactory.Retrying

        is SessionState.Idle -> SessionConfigFactory.Refreshing

        is SessionState.UpdatePushToken -> SessionConfigFactory.UpdatePushTokenEvent(pushToken)

        is SessionState.LogOut -> SessionConfigFactory.StartLogOut(reason)

        is SessionState.Paused -> SessionConfigFactory.Launching

        else -> null
    }
}
