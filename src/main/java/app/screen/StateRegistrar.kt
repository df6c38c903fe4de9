/*
 * Registers one handler for each phone-number fetch outcome on the Reloading phone-number-list
 * state: a number list, an empty result, or a failure. Each handler is built with the same
 * builder.
 */
package app.screen

import app.screen.PhoneAuthState.Fail
import app.screen.PhoneAuthState.GotEmptyPhoneNo
import app.screen.PhoneAuthState.SucceedGetPhoneNo
import app.statemachine.StateMachine

internal object StateRegistrar {

    /**
     * Because this is an operator, callers can write StateRegistrar(builder).
     */
    operator fun invoke(
        builder: StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.Reloading>
    ) {

        // 状態がSucceedGetPhoneNoの場合の呼び出し
        builder.on<SucceedGetPhoneNo>(DirtyItemsHandler(builder))

        // 電話番号が空の場合の呼び出し
        builder.on<GotEmptyPhoneNo>(DirtyFlagHandler(builder))

        // エラーの場合の呼び出し
        builder.on<Fail>(DirtyFailureHandler(builder))
    }
}
