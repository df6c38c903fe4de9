package withdraw

import app.statemachine.StateMachine.GraphBuilder

// 削除中: 成功なら完了、失敗ならエラーへ遷移する
object SavingsStateInitializer : (GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<DeleteLoading>) -> Unit {
    override fun invoke(
        state: GraphBuilder<WithdrawState, WithdrawEvent>.StateConfigBuilder<DeleteLoading>,
    ) {
        with(state) {
            // Outcome.Succeed carries isExecuted; accountNo and depositNoList come from
            // DeleteLoading unchanged.
            on<Outcome.Succeed> { (isExecuted) ->
                transitionToState(DeleteComplete(accountNo, depositNoList, isExecuted))
            }

            on<Outcome.Fail> { (throwable) ->
                transitionToState(DeleteError(throwable, accountNo, depositNoList))
            }
        }
    }
}
