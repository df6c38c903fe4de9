/*
 * Registers a single transition out of ErrorState, taken on a Resumed event.
 */
package app.authflow

import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess

internal object RefreshStateSetup :
    (StateConfigBuilder<SessionState2.ErrorState>) -> Unit {
    override fun invoke(
        state: StateConfigBuilder<SessionState2.ErrorState>,
    ) {
        with(state) {
            // Resuming restarts at FirstStepProcess.fromOrder(1) with isInitializationNecessary
            // false, and the ErrorState's throwable is not carried forward.
            on<SessionState.Resumed> {
                transitionToState(
                    this, SessionState2.LoginEffect.ProcessState(
                        process = FirstStepProcess.fromOrder(1),
                        isInitializationNecessary = false
                    )
                )
            }
        }
    }
}
