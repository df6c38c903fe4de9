/*
 * In RetryWaiting, Dismiss goes to Loading with the same transactionInfo; no other action is
 * declared for this state.
 */
package app.onetap.remittance

import app.statemachine.StateMachine.GraphBuilder

internal fun GraphBuilder<OneTapRemittanceState, RemittanceAction>.StateConfigBuilder<OneTapRemittanceState.Processing.RetryWaiting>.RetryStateConfigurator() {
    on<RemittanceAction.Dismiss> {
        transitionTo(
            OneTapRemittanceState.Processing.Loading(transactionInfo)
        )
    }
}
