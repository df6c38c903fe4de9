/*
 * Turns screen events into repository calls and feeds each result back into the machine as a new
 * screen state. findSideEffect reads the ScreenState just produced, together with the previous and
 * current AuthState, and builds an Action carrying the inputs it needs, such as a pin code or
 * trxId. handleSideEffect routes that Action to one private suspend method. That method calls a
 * single repository function and dispatches either a success state or a step-specific Fail, which
 * can in turn yield the next Action. Several branches cast the current state to a specific
 * AuthState subtype, so the graph must have moved into that subtype before those screen states
 * arrive.
 */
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
import kotlin.coroutines.cancellation.CancellationException

/**
 * Drives the phone-auth flow: each new State may map to an Action, and each Action runs one
 * repository call and dispatches the resulting State. Every call sits in runCatching, so failures
 * other than cancellation become Fail states instead of escaping.
 */
class ResonaAuthStateMachine(
    private val repository: DispositionRepository,
    initialState: AuthState = AuthState.StartupState.IdleStartup,
    init: GraphBuilder<AuthState, ScreenState>.() -> Unit
) : StateMachine<AuthState, ScreenState>(
    graph = GraphBuilder<AuthState, ScreenState>(initialState).apply(init).build()
) {
    /**
     * Side effects that are not Action are ignored. Reset clears the stored dispositions and only
     * logs the outcome, so no state is dispatched afterwards.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is Action) {
            when (val action = sideEffect) {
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
     * The receiver is the screen state just produced, and the first matching branch wins. Every
     * `state as ...` cast throws ClassCastException if the machine is in a different AuthState, so
     * the graph has to pair these screen states with the AuthState they read. Returning null means
     * no Action runs.
     */
    override fun ScreenState.findSideEffect(prevState: AuthState): SideEffect? = when {
        this is ScreenState.Outcome.Loading.Load -> Action.GetSettingsStatus(this.originDisp)
        this is ScreenState.Outcome.Loading.Idle -> {
            // Idle is accepted only right after FailedStartup; anything else fails the check with
            // IllegalStateException. The retry reuses the request kept on that failed state.
            check(prevState is AuthState.StartupState.FailedStartup)
            Action.GetSettingsStatus(prevState.request)
        }
        // The pin code comes from the screen, while initialDispInfo comes from the DispatchState
        // the machine is currently in.
        this is ScreenState.PinCodeState.PinCodeInput -> Action.CheckPinCode(
            this.pinCode,
            (state as AuthState.DispatchState).initialDispInfo
        )
        // The pin code entered earlier and held by PinState is sent together with the newly typed
        // password.
        this is ScreenState.PasswordState.PasswordInput -> Action.AddPassword(
            (state as AuthState.PinState).pinCode,
            this.password
        )
        this is ScreenState.MailAddressState.MailAddressInput -> Action.AddMailAddress(
            this.mailAddress
        )
        this is ScreenState.LimitState.LimitInput -> Action.AddRemittanceLimit(
            this.limit
        )
        // Uses the transaction id held by PhoneNumberState to fetch the selectable phone numbers,
        // the same Action that Start produces.
        this is ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest -> Action.GetPhoneNo(
            (state as AuthState.PhoneNumberState).trxId
        )

        // The chosen phone id and the SMS flag come from the screen, and trxId comes from the
        // current PhoneNumberState.
        this is ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput -> Action.SendPhoneNo(
            this.phoneId,
            isSms = this.isSms,
            (state as AuthState.PhoneNumberState).trxId
        )

        this is ScreenState.VerificationState.AuthCodeInput -> Action.PhoneAuth(
            this.authCode,
            (state as AuthState.PhoneNumberState).trxId
        )

        this is ScreenState.VerificationState.Start -> Action.GetPhoneNo((state as AuthState.PhoneNumberState).trxId)
        // Resend does not fetch numbers again; it asks for the next disposition status by trxId
        // through completePhoneAuth.
        this is ScreenState.VerificationState.Resend -> Action.CompletePhoneAuth((state as AuthState.PhoneNumberState).trxId)
        // Skip abandons the flow by clearing the repository's stored dispositions.
        this is ScreenState.VerificationState.Skip -> Action.Reset
        else -> null
    }

    private suspend fun getRemittanceSettingsStatus(
        originDisp: OriginDisp?
    ) {
        // Every step below follows this pattern: rethrow CancellationException so coroutine
        // cancellation still propagates, print the error, then dispatch a Fail state. Here a
        // result whose disp is Complete returns the screen to Initial, and any other result is
        // wrapped in Succeed.
        runCatching { repository.getOriginDisposition(originDisp) }
            .onSuccess { state ->
                dispatch(if (state.disp == NextDisp.Complete) ScreenState.Initial else ScreenState.Outcome.Succeed(state))
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                // A BaseThrowable is kept as it is and anything else is converted. originDisp
                // travels with the error, so the failed state still holds the request that was
                // attempted.
                dispatch(ScreenState.Outcome.Fail(e as? BaseThrowable ?: e.toBaseThrowable(), originDisp))
            }
    }

    /**
     * The when over nextDisp lists each NextDisp value and passes resp.trxId on. For example,
     * nextDisp MailAddress yields TrxState.MainAddress carrying that trxId, while Complete drops
     * the trxId and returns to Initial.
     */
    private suspend fun checkPinCode(pinCode: String, initialDispInfo: InitialDispInfo) {
        runCatching { repository.requestDisposition(pinCode, initialDispInfo) }
            .onSuccess { resp ->
                dispatch(
                    when (resp.nextDisp) {
                        NextDisp.SecurityPassword -> ScreenState.TrxState.SecurityPassword(resp.trxId)
                        NextDisp.MailAddress -> ScreenState.TrxState.MainAddress(resp.trxId)
                        NextDisp.RemittanceLimit -> ScreenState.TrxState.RemittanceLimit(resp.trxId)
                        NextDisp.PhoneAuth -> ScreenState.TrxState.PhoneAuth(resp.trxId)
                        NextDisp.Complete -> ScreenState.Initial
                    }
                )
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                // Failure stays on the pin-code step through PinCodeState.Fail, so the user
                // remains on the same screen.
                dispatch(ScreenState.PinCodeState.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }

    private suspend fun addPassword(pinCode: String, password: String) {
        // The password call, like the mail-address and limit steps below, maps the repository
        // result through toState, so the next screen is chosen by that result rather than here.
        runCatching { repository.getNextDispositionByCode(pinCode, password) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(ScreenState.PasswordState.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }

    private suspend fun addMailAddress(mailAddress: String) {
        runCatching { repository.getNextDisposition(mailAddress) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(ScreenState.MailAddressState.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }

    private suspend fun addRemittanceLimit(limit: Long) {
        // The remittance limit is sent as a Long. A failure lands in LimitState.Fail, keeping the
        // error on the limit screen.
        runCatching { repository.getNextDispositionById(limit) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(ScreenState.LimitState.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            }
    }

    private suspend fun getPhoneNo(trxId: String) {
        // The returned list is passed to Succeed unchanged, including when it is empty.
        runCatching { repository.listDispositions(trxId) }
            .onSuccess { list ->
                dispatch(
                    ScreenState.VerificationState.PhoneNoListState.Succeed(list)
                )
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(
                    ScreenState.VerificationState.PhoneNoListState.Fail(
                        e as? BaseThrowable ?: e.toBaseThrowable()
                    )
                )
            }
    }

    private suspend fun sendPhoneNo(phoneId: Long, isSms: Boolean, trxId: String) {
        runCatching { repository.recordDisposition(phoneId, isSms, trxId) }
            .onSuccess {
                // The value returned by recordDisposition is not used. Success only moves
                // verification to Idle, and entering a code then produces PhoneAuth.
                dispatch(
                    ScreenState.VerificationState.PhoneVerifyState.Idle
                )
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(
                    ScreenState.VerificationState.PhoneVerifyState.Fail(
                        e as? BaseThrowable ?: e.toBaseThrowable()
                    )
                )
            }
    }

    /**
     * Success maps the repository result through toState like the other steps. A failure uses the
     * shared VerificationState.Fail, the same as completePhoneAuth, and keeps the repository's
     * PhoneAuthException, which the code-check state reads to tell an expired code apart.
     */
    private suspend fun phoneAuth(authCode: String, trxId: String) {
        runCatching { repository.updateDisposition(authCode, trxId) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(ScreenState.VerificationState.Fail(e))
            }
    }

    private suspend fun completePhoneAuth(trxId: String) {
        // Queries the next step by trxId alone. The error reaches VerificationState.Fail without
        // being converted to BaseThrowable.
        runCatching { repository.getNextDispositionStatus(trxId) }
            .onSuccess { state -> dispatch(state.toState()) }
            .onFailure { e ->
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(ScreenState.VerificationState.Fail(e))
            }
    }

}
