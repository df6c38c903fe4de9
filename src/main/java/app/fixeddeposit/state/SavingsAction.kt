/*
 * Lists the actions the fixed-deposit state machine reacts to. The Load subtypes carry no payload
 * except LoadAccount. Succeed, PageSucceed and Fail carry request outcomes, and Empty and Internal
 * drive further transitions.
 */
package app.fixeddeposit.state

import app.request.FixedDepositStatementReq
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositStatement

sealed class SavingsAction {

    sealed class Load : SavingsAction() {
        data class LoadAccount(val accountNumber: String) : Load()

        object Initial : Load()

        object Stopped : Load()

        object Paused : Load()

        object Cancelled : Load()
    }

    // リクエスト結果
    data class Succeed(
            val balance: FixedDepositBalance.Savings,
            val fixedDepositStatement: FixedDepositStatement,
    ) : SavingsAction()

    data class PageSucceed(val fixedDepositStatement: FixedDepositStatement) : SavingsAction()

    /**
     * The failed request is carried so that RefreshError and PageError can store it.
     */
    data class Fail(val throwable: Throwable, val request: FixedDepositStatementReq) :
            SavingsAction()

    object Empty : SavingsAction()

    // 外部からは生成できないアクション
    class Internal private constructor() : SavingsAction()
}
