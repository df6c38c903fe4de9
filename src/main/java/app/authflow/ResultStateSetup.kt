/*
 * Registers the transitions out of LoginEffect.IdleProcessState. Open moves to
 * LoginEffect.NoEffect, and Confirmed begins processing.
 */
package app.authflow

import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess

internal object ResultStateSetup :
    (StateConfigBuilder<SessionState2.LoginEffect.IdleProcessState>) -> Unit {
    override fun invoke(state: StateConfigBuilder<SessionState2.LoginEffect.IdleProcessState>) {
        with(state) {
            on<SessionState.LockState.Open> {
                transitionToState(this, SessionState2.LoginEffect.NoEffect)
            }
            on<SessionState.Confirmed> {
                // Confirmed always begins at FirstStepProcess.fromOrder(1) with
                // isInitializationNecessary false, whatever state was idle before.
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
