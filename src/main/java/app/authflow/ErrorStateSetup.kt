/*
 * Registers the transitions out of FailureState.FailureError, the same pair that IdleProcessState
 * uses. Open moves to LoginEffect.NoEffect, and Confirmed starts processing again.
 */
package app.authflow

import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess

internal object ErrorStateSetup :
    (StateConfigBuilder<SessionState2.FailureState.FailureError>) -> Unit {
    override fun invoke(state: StateConfigBuilder<SessionState2.FailureState.FailureError>) {
        with(state) {
            on<SessionState.LockState.Open> {
                transitionToState(this, SessionState2.LoginEffect.NoEffect)
            }
            on<SessionState.Confirmed> {
                // Confirmed restarts at FirstStepProcess.fromOrder(1) with
                // isInitializationNecessary false, and the held error is not passed on.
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
