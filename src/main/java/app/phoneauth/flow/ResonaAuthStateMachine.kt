package app.phoneauth.flow

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.DispositionRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import jp.co.qualatro.rgra.mpp.domain.InitialDispInfo
import jp.co.qualatro.rgra.mpp.domain.NextDisp
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp
import logging.Logger

/**
 * Drives the phone-auth flow: each new State may map to an Action, and each Action runs one
 * repository call and dispatches the resulting State. Every call sits in runCatching, so failures
 * become Fail states instead of escaping.
 */
class ResonaAuthStateMachine(
    private val repository: DispositionRepository,
    initialState: AuthState = AuthState.StartupState.IdleStartup,
    init: GraphBuilder<State, AuthState, Action, SideEffect>.() -> Unit
) : StateMachine<State, AuthState, Action, SideEffect>(
    graph = GraphBuilder<State, AuthState, Action, SideEffect>(initialState).apply(init).build()
) {
    /**
     * Only Action effects are handled; any other SideEffect is ignored. Reset dispatches no state,
     * and a failure to clear is only printed.
     */
    override suspend fun handleEffect(action: SideEffect) {
        if (action is Action) {
            when (action) {
                is Action.GetSettingsStatus -> getRemittanceSettingsStatus(action.originDisp)
                is Action.CheckPinCode -> checkPinCode(action.pinCode, action.initialDispInfo)
                is Action.AddPassword -> addPassword(action.pinCode, action.password)
                is Action.AddMailAddress -> addMailAddress(action.mailAddress)
                is Action.AddRemittanceLimit -> addRemittanceLimit(action.limit)
                is Action.GetPhoneNo -> getPhoneNo(action.trxId)
                is Action.SendPhoneNo -> sendPhoneNo(action.phoneId, action.isSms, action.trxId)
                is Action.PhoneAuth -> phoneAuth(action.authCode, action.trxId)
                is Action.CompletePhoneAuth -> completePhoneAuth(action.trxId)
                is Action.Reset -> runCatching { repository.clearDispositions() }
                    .onSuccess { Logger.shared.log("ResonaAuthStateMachine : KeyPair for RGRA was  successfully deleted.") }
                    .onFailure { e -> e.printStackTrace() }
            }
        }
    }

    /**
     * Maps a newly entered State to its Action using the previous and current AuthState. Null
     * means no effect runs. Each `state as ...` cast throws ClassCastException if the current
     * AuthState is not the expected subtype, so these States must only be entered from the
     * matching AuthState.
     */
    override fun State.findAction(prevState: AuthState): Action? = when {
        // Load carries its own origin, unlike the Idle retry below.
        this is State.Outcome.Loading.Load -> Action.GetSettingsStatus(this.originDisp)
        this is State.Outcome.Loading.Idle -> {
            // Idle is a retry after a failed startup, so it must follow FailedStartup. Otherwise
            // check throws IllegalStateException. The retry reuses that state's trxId.
            check(prevState is AuthState.StartupState.FailedStartup)
            Action.GetSettingsStatus(prevState.trxId)
        }
        this is State.PinCodeState.PinCodeInput -> Action.CheckPinCode(
            this.authCode,
            (state as AuthState.DispatchState).trxId
        )
        this is State.PasswordState.PasswordInput -> Action.AddPassword(
            (state as AuthState.PinState).trxId,
            this.authCode
        )
        this is State.MailAddressState.MailAddressInput -> Action.AddMailAddress(
            this.authCode
        )
        this is State.LimitState.LimitInput -> Action.AddRemittanceLimit(
            this.limit
        )
        this is State.VerificationState.PhoneNoListState.PhoneNoListRequest -> Action.GetPhoneNo(
            (state as AuthState.PhoneNumberState).trxId
        )

        this is State.VerificationState.PhoneVerifyState.PhoneVerifyInput -> Action.SendPhoneNo(
            this.authCode,
            isSms = this.isSms,
            (state as AuthState.PhoneNumberState).trxId
        )

        this is State.VerificationState.AuthCodeInput -> Action.PhoneAuth(
            this.authCode,
            (state as AuthState.PhoneNumberState).trxId
        )

        this is State.VerificationState.Start -> Action.GetPhoneNo((state as AuthState.PhoneNumberState).trxId)
        this is State.VerificationState.Resend -> Action.CompletePhoneAuth((state as AuthState.PhoneNumberState).trxId)
        // Skipping verification clears the stored dispositions through Reset.
        this is State.VerificationState.Skip -> Action.Reset
        else -> null
    }

    private suspend fun getRemittanceSettingsStatus(
        originDisp: OriginDisp?
    ) {
        runCatching { repository.getOriginDisposition(originDisp) }
            .onSuccess { state ->
                dispatch(if (state.nextDisp == NextDisp.Complete) State.Initial else State.Outcome.Succeed(state))
            }
            .onFailure { e ->
                e.printStackTrace()
                // An existing BaseThrowable is kept as is and anything else is converted.
                // originDisp is kept so a retry can reload the same origin.
                dispatch(State.Outcome.Fail(e as? BaseThrowable ?: e.toBaseThrowable(), originDisp))
            }
    }

    private suspend fun checkPinCode(pinCode: String, initialDispInfo: InitialDispInfo?) {
        runCatching { repository.requestDisposition(pinCode, initialDispInfo) }
            .onSuccess { resp ->
                dispatch(
                    when (resp.nextDisp) {
                        // Each next screen gets the trxId from this response, and later casts read
                        // it back from the AuthState.
                        NextDisp.SecurityPassword -> State.TrxState.SecurityPassword(resp.trxId)
                        NextDisp.MailAddress -> State.TrxState.MainAddress(resp.trxId)
                        NextDisp.RemittanceLimit -> State.TrxState.RemittanceLimit(resp.trxId)
                        NextDisp.PhoneAuth -> State.TrxState.PhoneAuth(resp.trxId)
                        // Complete ends the flow here too, with the same result as the startup
                        // check.
                        NextDisp.Complete -> State.Initial
                    }
                )
            }
            .onFailure { e ->
                e.printStackTrace()
                dispatch(State.PinCodeState.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }

    private suspend fun addPassword(pinCode: String, password: String) {
        runCatching { repository.getNextDispositionByCode(pinCode, password) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                e.printStackTrace()
                dispatch(State.PasswordState.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }

    private suspend fun addMailAddress(mailAddress: String) {
        runCatching { repository.getNextDisposition(mailAddress) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                e.printStackTrace()
                dispatch(State.MailAddressState.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }

    private suspend fun addRemittanceLimit(limit: Long) {
        runCatching { repository.getNextDispositionById(limit) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                e.printStackTrace()
                dispatch(State.LimitState.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }

    private suspend fun getPhoneNo(trxId: String) {
        runCatching { repository.listDispositions(trxId) }
            .onSuccess { list ->
                dispatch(
                    State.VerificationState.PhoneNoListState.Succeed(list)
                )
            }
            .onFailure { e ->
                e.printStackTrace()
                dispatch(
                    State.VerificationState.PhoneNoListState.Fail(
                        e as? BaseThrowable ?: e.toBaseThrowable()
                    )
                )
            }
    }

    private suspend fun sendPhoneNo(phoneId: Long, isSms: Boolean, trxId: String) {
        runCatching { repository.recordDisposition(phoneId, isSms, trxId) }
            .onSuccess {
                // The call returns nothing to keep; Idle only signals that sending succeeded.
                dispatch(
                    State.VerificationState.PhoneVerifyState.Idle
                )
            }
            .onFailure { e ->
                e.printStackTrace()
                dispatch(
                    State.VerificationState.PhoneVerifyState.Fail(
                        e as? BaseThrowable ?: e.toBaseThrowable()
                    )
                )
            }
    }

    /**
     * Success maps the repository result through toState like the other steps. A failure uses the
     * shared VerificationState.Fail, the same as completePhoneAuth.
     */
    private suspend fun phoneAuth(authCode: String, trxId: String) {
        runCatching { repository.updateDisposition(authCode, trxId) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                e.printStackTrace()
                dispatch(
                    State.VerificationState.Fail(
                        e as? BaseThrowable ?: e.toBaseThrowable()
                    )
                )
            }
    }

    private suspend fun completePhoneAuth(trxId: String) {
        runCatching { repository.getNextDispositionStatus(trxId) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                e.printStackTrace()
                dispatch(
                    State.VerificationState.Fail(
                        e as? BaseThrowable ?: e.toBaseThrowable()
                    )
                )
            }
    }

}
