package app.screen

import app.statemachine.StateMachine

// Registers the state definition for each phone auth state.
object SideEffectModuleInit : (StateMachine.GraphBuilder<TransactionStateMachine>) -> Unit {
    /**
     * Maps each phone auth state class to the handler the machine uses for that state. Each put
     * keys on exactly one class.
     */
    override fun invoke(graphBuilder: StateMachine.GraphBuilder<TransactionStateMachine>) {
        with(graphBuilder) {
            put(StateMachine.Matcher.of(PhoneAuthState.Initial::class), PhoneAuthInitialVH)
            put(StateMachine.Matcher.of(PhoneAuthState.PinCodeError::class), PinCodeErrorVH)
            put(StateMachine.Matcher.of(PhoneAuthState.Idle::class), PhoneAuthIdleVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.Waiting::class), WaitingVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.Loading::class), LoadingVH)
            // Renew and RenewError map to Refreshing and RefreshFail, which do not follow the VH
            // naming of the other handlers.
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.AuthCodeState.Renew::class), Refreshing)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.AuthCodeState.RenewError::class), RefreshFail)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.AuthCodeState.NoneState::class), TrxNoneVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.AuthCodeState.LoadingState::class), TrxLoadingVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.AuthCodeState.AuthCodeWaiting::class), AuthCodeWaitingVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.AuthCodeState.AuthCodeLoading::class), AuthCodeLoadingVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.AuthCodeState.AuthCodeError::class), AuthCodeErrorVH)
            // PhoneNoListError sits directly under TrxState, outside PhoneNoListState, and has its
            // own handler next to the nested list states.
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.PhoneNoListError::class), PhoneNoErrorVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.PhoneNoListState.PhoneNoWaiting::class), PhoneNoWaitingVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.PhoneNoListState.PhoneNoLoading::class), PhoneNoLoadingVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.PhoneNoListState.RefreshError::class), RefreshErrorVH)
            put(StateMachine.Matcher.of(PhoneAuthState.TrxState.PhoneNoListState.ReloadError::class), ReloadErrorVH)
        }
    }
}
