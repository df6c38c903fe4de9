/*
 * Wires the phone auth graph by pairing each PhoneAuthState2 subtype with a registration handler.
 * The object is itself a function over StateMachine.GraphBuilder, so it can be passed wherever a
 * graph-building block of that type is expected. Each state call takes a class-based matcher and a
 * handler, and every matcher here names a different class, seventeen in all.
 */
package app.screen

import app.statemachine.StateMachine

// Registers the state definition for each phone auth state.
object SideEffectModuleInit : (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>) -> Unit {
    /**
     * with makes the builder the receiver, so each state call below registers on the graphBuilder
     * passed in, and nothing is kept on this object between invocations.
     */
    override fun invoke(graphBuilder: StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>) {
        with(graphBuilder) {
            state(StateMachine.Matcher.of(PhoneAuthState2.Initial::class), TextAndFailureRegistration)
            state(StateMachine.Matcher.of(PhoneAuthState2.PinCodeError::class), CloseRequestedRegistration)
            state(StateMachine.Matcher.of(PhoneAuthState2.Idle::class), BootstrapRegistration)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.NoneState::class), SearchingRegistration)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.LoadingState::class), LoadedRegistration)
            // Reloading and RefreshLoading end like LoadingState, but keep the list on failure.
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.PhoneNoListState.Reloading::class)) { StateRegistrar(this) }
            // Every entry except the Reloading one above passes a shared registration object,
            // while Reloading instead gets a block that builds a new StateRegistrar from its
            // receiver.
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading::class), EditLoadedRegistration)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting::class), ApprovedRegistrar)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.AuthCodeState.AuthCodeLoading::class), TerminalRegistrar)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.AuthCodeState.AuthCodeError::class), InitiatedRegistrar)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.AuthCodeState.AuthCodeExpired::class), CancelledRegistrar)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.PhoneNoListError::class), FailedRegistrar)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting::class), EditingRegistration)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading::class), BackAndEditFailureRegistration)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.PhoneNoListState.RefreshError::class), ReviewingRegistrar)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.PhoneNoListState.ReloadError::class), RejectedRegistrar)
            state(StateMachine.Matcher.of(PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoError2::class), ProcessingRegistrar)
        }
    }
}
