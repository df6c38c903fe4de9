/*
 * Runs the phone authentication flow as a state machine whose transition graph comes from the
 * caller's init block. For each event, findSideEffect picks a side effect from the event and the
 * state being left. handleSideEffect then runs DirectPhoneAuthSideEffect instances by passing them
 * this machine, which exposes repository and trxId, and ignores other side effect types.
 */
package app.screen

import app.statemachine.SideEffect
import app.statemachine.StateMachine
import phoneauth.PhoneAuthRepository
import request.CheckPinCodeReq
import request.PhoneAuthReq
import request.SendPhoneNoReq

/**
 * The graph is built once, at construction, by applying init to a GraphBuilder seeded with
 * initialState.
 */
class TransactionStateMachine(
    val repository: PhoneAuthRepository,
    initialState: PhoneAuthState2,
    init: StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.() -> Unit
) : StateMachine<PhoneAuthState2, PhoneAuthState>(
    graph = StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>(initialState).apply(init).build()
) {
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is DirectPhoneAuthSideEffect) sideEffect.process(this)
    }

    /**
     * Example: SendPhoneNo builds SendPhoneNoReq from the chosen phoneId, the SMS flag and trxId;
     * Finished gives null unless leaving AuthCodeExpired, and unlisted events give null.
     */
    override fun PhoneAuthState.findSideEffect(
        prevState: PhoneAuthState2
    ): SideEffect? = when (val event = this) {
        is PhoneAuthState.CheckPinCode ->
            DirectPhoneAuthSideEffect.CheckPinCode(CheckPinCodeReq(event.pinCode, event.transactionType))

        is PhoneAuthState.Initial, is PhoneAuthState.Cancelled, is PhoneAuthState.Reset,
        is PhoneAuthState.Loading ->
            DirectPhoneAuthSideEffect.GetPhoneNoList

        is PhoneAuthState.SendPhoneNo -> DirectPhoneAuthSideEffect.SendPhoneNo(
            SendPhoneNoReq(
                phoneId = event.phoneNoInfo.phoneId,
                isSms = event.isSms,
                trxId = trxId
            )
        )

        is PhoneAuthState.PhoneAuth ->
            DirectPhoneAuthSideEffect.PhoneAuth(PhoneAuthReq(event.authCode, trxId))

        // Reload the phone number list only when starting again from one of the error states.
        is PhoneAuthState.Started ->
            if (prevState is PhoneAuthState2.TrxState.PhoneNoListError ||
                prevState is PhoneAuthState2.TrxState.PhoneNoListState.RefreshError ||
                prevState is PhoneAuthState2.TrxState.PhoneNoListState.ReloadError
            ) DirectPhoneAuthSideEffect.GetPhoneNoList else null

        is PhoneAuthState.Finished -> when (prevState) {
            is PhoneAuthState2.TrxState.AuthCodeState.AuthCodeExpired ->
                DirectPhoneAuthSideEffect.GetPhoneNoList

            else -> null
        }

        else -> null
    }

    /**
     * Throws IllegalStateException through error when the state is not a TrxState or its trxId is
     * null, so SendPhoneNo and PhoneAuth need such a state.
     */
    val trxId: String
        get() {
            // Copying state to a local lets the compiler smart-cast it to TrxState and trxId to
            // non-null.
            val current = state
            return if (current !is PhoneAuthState2.TrxState || current.trxId == null)
                error("Accessed trxId in invalid state.")
            else
                current.trxId
        }
}
