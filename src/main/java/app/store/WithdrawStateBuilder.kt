/*
 * Supplies the configuration for Idle: a LoadState event moves Idle to Loading and copies its
 * account number and deposit numbers. Because this object has a function type, it can be passed
 * wherever such a config lambda is expected.
 */
package app.store

import app.statemachine.StateMachine

internal object WithdrawStateBuilder :
    (StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.Idle>) -> Unit {

    override fun invoke(stateConfig: StateMachine.GraphBuilder<WithdrawState, DepositState>.StateConfigBuilder<WithdrawState.Idle>) {
        with(stateConfig) {
            on<DepositState.DepositLoadState.LoadState> { (accountNo, depositNoList) ->
                transitionTo(
                    WithdrawState.Loading(
                        accountNo = accountNo,
                        depositNoList = depositNoList,
                    )
                )
            }
        }
    }
}
