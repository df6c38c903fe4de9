/*
 * Registers the five remittance states; four take a ready configurator value, while RetryWaiting
 * builds its rules through the RetryStateConfigurator extension.
 */
package app.onetap.remittance

import app.statemachine.StateMachine.GraphBuilder

internal fun GraphBuilder<OneTapRemittanceState, RemittanceAction>.RemittanceModuleDefinition() {
    state<OneTapRemittanceState.Initial>(InitialStateConfigurator)

    state<OneTapRemittanceState.Ready>(ReadyStateConfigurator)

    state<OneTapRemittanceState.Processing.RemitWaiting>(RemitWaitingStateConfigurator)

    state<OneTapRemittanceState.Processing.Loading>(LoadingStateConfigurator)

    state<OneTapRemittanceState.Processing.RetryWaiting> {
        RetryStateConfigurator()
    }
}
