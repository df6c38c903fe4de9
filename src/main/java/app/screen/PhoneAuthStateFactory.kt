/*
 * Builds a TransactionStateMachine over the given repository, starting from Idle unless another
 * initial state is passed.
 */
package app.screen

import phoneauth.PhoneAuthRepository

fun create(
    phoneAuthRepository: PhoneAuthRepository,
    initialState: PhoneAuthState2 = PhoneAuthState2.Idle
): TransactionStateMachine {
    return TransactionStateMachine(
        repository = phoneAuthRepository,
        initialState = initialState,
        init = SideEffectModuleInit
    )
}
