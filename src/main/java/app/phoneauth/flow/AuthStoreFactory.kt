/*
 * Builds the phone authentication state machine. The repository is handed to the machine, and a
 * graph lambda binds each AuthState variant to a registrar object; given that state's config
 * builder, the registrar attaches the state's event handlers with on. Handlers build the next
 * state from the current one and carry pinCode and trxId forward, so the registrars define the
 * transitions out of each bound state.
 */
package app.phoneauth.flow

import app.repository2.DispositionRepository
import app.statemachine.StateMachine.Matcher

/**
 * Creates the phone authentication state machine with its state graph.
 */
fun createStore(
    resonaAuthRepository: DispositionRepository
): ResonaAuthStateMachine {
    // The repository given to createStore is passed on as the machine's repository, and the
    // trailing lambda holds the state graph.
    return ResonaAuthStateMachine(
        repository = resonaAuthRepository
    ) {
        state(Matcher.of<AuthState.StartupState.IdleStartup>(), ListInitReducer)
        state(Matcher.of<AuthState.StartupState.ReadyStartup>(), PhoneStateConfig)
        state(Matcher.of<AuthState.StartupState.FailedStartup>(), ProfileInitReducer)
        state(Matcher.of<AuthState.DispatchState.WaitingDispatch>(), ErrorInitReducer)
        state(Matcher.of<AuthState.DispatchState.LoadingDispatch>(), ContentInitReducer)
        state(Matcher.of<AuthState.DispatchState.ErrorDispatch>(), TokenInitReducer)
        state(Matcher.of<AuthState.PinState.WaitingPin>(), RegisterPhoneAuthHandlers)
        // LoadingPin sends the terminal events, Initial and the password failure to separate
        // reducers, each built on this state's scope.
        state(Matcher.of<AuthState.PinState.LoadingPin>(), AuthHandlerRegistrar)
        // From ErrorPin, Retry reloads through LoadingPin and Dismiss returns to WaitingPin, and
        // both keep pinCode and trxId.
        state(Matcher.of<AuthState.PinState.ErrorPin>(), AuthStateRegistrar)
        // A mail address Load here enters LoadingTransaction with the same pinCode and trxId.
        state(Matcher.of<AuthState.TransactionState.WaitingTransaction>(), LoadStateRegistrar)
        state(Matcher.of<AuthState.TransactionState.LoadingTransaction>(), MainStateInit)
        state(Matcher.of<AuthState.TransactionState.ErrorTransaction>(), ConfirmStateInit)
        state(Matcher.of<AuthState.CompletionState.WaitingCompletion>(), HistoryStateInit)
        state(Matcher.of<AuthState.CompletionState.LoadingCompletion>(), TransferStateConfig)
        state(Matcher.of<AuthState.CompletionState.ErrorCompletion>(), ReadyStateConfig)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneInputState.NoneInput>(), CompleteStateConfig)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneInputState.LoadingInput>(), SessionInitReducer)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneInputState.ErrorInput>(), DetailInitReducer)
        // The parent PhoneListState and each of its subtypes below get their own registrar, and
        // ExpiryState is bound the same way.
        state(Matcher.of<AuthState.PhoneNumberState.PhoneListState>(), ProfileSelectReducer)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList>(), ContactInitReducer)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneListState.RefreshingPhoneList>(), RegisterPrimaryHandlers)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneListState.RefreshErrorPhoneList>(), RegisterPinHandlers)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneListState.ReloadingPhoneList>(), RegisterPhoneNumberHandlers)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList>(), EventHandlerRegistrar)
        // A verify Idle moves on to WaitingExpiry. A verify Fail moves to ErrorPhoneList, which
        // keeps the throwable along with the phone list, pinCode and trxId.
        state(Matcher.of<AuthState.PhoneNumberState.PhoneListState.LoadingPhoneList>(), RequestStatusRegistrar)
        state(Matcher.of<AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList>(), AuthStartStateInit)
        state(Matcher.of<AuthState.PhoneNumberState.ExpiryState>(), PinStateInit)
        state(Matcher.of<AuthState.PhoneNumberState.ExpiryState.WaitingExpiry>(), TransferStateInit)
        state(Matcher.of<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>(), AccountStateConfig)
        state(Matcher.of<AuthState.PhoneNumberState.ExpiryState.ErrorExpiry>(), LoginStateConfig)
        state(Matcher.of<AuthState.PhoneNumberState.ExpiryState.ExpiredError>(), FinishStateConfig)
        state(
            Matcher.of<AuthState.PhoneNumberState.CompleteErrorState>(),
            PaymentInitReducer
        )
    }
}
