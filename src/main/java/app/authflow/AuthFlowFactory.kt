/*
 * Creates AppStateMachine from the six dependencies, an initial state, and a block that registers,
 * for each state type, the events it reacts to. Handlers are inline transitions, setup objects
 * applied with state(...), handler classes built with the current config, or named handlers
 * resolved inside the block. Several states copy data from the current state into the next one, so
 * every field a target needs must already be on its source.
 */
package app.authflow

import app.detail.loader.NoticeLoader
import app.emergency.error.EmergencyErrorSource
import app.misc.sideeffect.EffectRunner
import app.repository2.AuthRepository
import env.Env
import firststep.FirstStepProcessor
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess

/**
 * Builds the app-wide state machine: it starts in InitContext carrying the pending emergency
 * error, and each state reacts to the events its setup or handler names.
 */
internal object AuthFlowFactory {
    /**
     * emergencyErrorSource.getError() is read once, while create runs, and becomes part of the
     * initial state.
     */
    fun create(
        authRepository: AuthRepository,
        effectRunner: EffectRunner,
        firstStepProcessor: FirstStepProcessor,
        noticeLoader: NoticeLoader,
        emergencyErrorSource: EmergencyErrorSource,
        env: Env,
    ): AppStateMachine = AppStateMachine(
        authRepository,
        effectRunner,
        firstStepProcessor,
        noticeLoader,
        emergencyErrorSource,
        env,
        SessionState2.LoginEffect.InitContext(emergencyErrorSource.getError()),
    ) {
        state<SessionState2.LoginEffect.InitContext> {
            // InitContext reacts only to InitPending.
            on<SessionState.InitResult.InitPending>(initPendingHandler)
        }
        // The device's auth state, as getFirstStepContinuation or getUserInfoInternal read it.
        state<SessionState2.LoginEffect.NoEffect> {
            // Each InitResult is destructured, and its fields go straight into the next state.
            on<SessionState.InitResult.InitSucceeded> { (continuation, shouldLock) ->
                transitionToState(this, SessionState2.LoginEffect.ProcessState(continuation, shouldLock))
            }
            on<SessionState.InitResult.InitStarted> { (shouldLock, needRegisterTradingStatus) ->
                transitionToState(this, SessionState2.LoginState.ActiveLoginState(shouldLock, needRegisterTradingStatus))
            }
            on<SessionState.Starting> { transitionToState(this, SessionState2.LoginState.ViewFlags()) }
            on<SessionState.InitResult.InitLoggedOut> { (reason) -> transitionToState(this, SessionState2.LogoutState(reason)) }
            on<SessionState.InitResult.InitFailed> { (throwable) ->
                transitionToState(this, SessionState2.LoginEffect.IdleProcessState(throwable))
            }
        }
        // Each setup registers its own state's events in the same way as the inline blocks.
        state(ConfirmStateSetup)
        state(LoadStateSetup)
        state(ErrorStateSetup)
        state(ResultStateSetup)
        state(CloseStateSetup)
        state(RefreshStateSetup)
        state<SessionState2.LoginState.ActiveLoginState> {
            on<SessionState.BindLockSetting>(bindLockHandler)
            on<SessionState.Unlocked>(lockedEventHandler)
            on<SessionState.Awaiting>(clearFlagsHandler)
        }
        state<SessionState2.LoginState> {
            on<SessionState.Cancelled>(CancelledEventHandler(this))
            on<SessionState.Dismissed>(DismissedEventHandler(this))
            // Reset keeps the current state and copies it with updateMyCards set to false.
            on<SessionState.Reset> { transitionToState(this, copyWith(updateMyCards = false)) }
            on<SessionState.Finished>(FinishedEventHandler(this))
            on<SessionState.Cleared>(ReloadEventHandler(this))
            on<SessionState.Resolved>(StalledEventHandler(this))
            on<SessionState.Launched>(StartedEventHandler(this))
            on<SessionState.Toggled>(toggleHandler)
            on<SessionState.Restored>(restoreHandler)
            on<SessionState.Loaded>(enableLoginHandler)
            on<SessionState.Progressed>(progressHandler)
            on<SessionState.Refreshed>(unlockAllHandler)
            on<SessionState.Expired>(resetHandler)
            on<SessionState.UpdatePushToken>(pushTokenUpdateHandler)
            on<SessionState.Confirmed>(startFirstStepHandler)
            // LogOut leads to the same LogoutState that InitLoggedOut does, carrying the reason
            // along.
            on<SessionState.LogOut> { (reason) -> transitionToState(this, SessionState2.LogoutState(reason)) }
        }
        // Ending the demo logs its session out (the Launching side effect) and returns to step 1.
        state<SessionState2.LoginState.ViewFlags> {
            // ViewFlagsAlt is built fresh with its defaults, here and when leaving UpdatingState.
            on<SessionState.Paused> { transitionToState(this, SessionState2.LoginState.ViewFlagsAlt()) }
        }
        // DemoLogoutFailed moves to UpdatingState with the throwable and the current state's eight
        // update flags, all unchanged. From there, Paused comes back to ViewFlagsAlt.
        state<SessionState2.LoginState.ViewFlagsAlt> {
            on<SessionState.Stopped> {
                // The second argument, false, takes the place that InitSucceeded fills with
                // shouldLock.
                transitionToState(this, SessionState2.LoginEffect.ProcessState(FirstStepProcess.fromOrder(1), false))
            }
            on<SessionState.DemoLogoutFailed> { (throwable) ->
                transitionToState(this, 
                    SessionState2.LoginState.UpdatingState(
                        throwable, updateTradingStatus, updateMyCards, updateBalance, updateAnalysis,
                        updateMyPageInfo, updateNoticeCount, updateAdviceCount, updateAvailableServices,
                    )
                )
            }
        }
        state<SessionState2.LoginState.UpdatingState> {
            on<SessionState.Paused> { transitionToState(this, SessionState2.LoginState.ViewFlagsAlt()) }
        }
        // The logout screens dispatch Begun once the session is gone; the first step is read again.
        state<SessionState2.LogoutState> {
            // Begun returns to NoEffect, where the InitResult events are handled, so the next init
            // outcome picks the following state.
            on<SessionState.Begun> { transitionToState(this, SessionState2.LoginEffect.NoEffect) }
        }
    }
}
