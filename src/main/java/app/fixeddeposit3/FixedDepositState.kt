/*
 * Models the fixed deposit flow as a closed set of states, where the Action subtypes are inputs
 * that are themselves states and the rest carry results.
 */
package app.fixeddeposit3

import app.request.FixedDepositStatementReq
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositStatement

sealed class FixedDepositState {
    sealed class Action : FixedDepositState() {

        object Initial : Action()
        object Reset : Action()
        object Cleared : Action()
        object Dismiss : Action()
        /**
         * Load is the only action that carries data, the account number to act on.
         */
        data class Load(
            val accountNo: String
        ) : Action()

    }

    object Idle : FixedDepositState()

    class Dismissed private constructor() : FixedDepositState()

    data class PageSucceed(
        val fixedDepositStatement: FixedDepositStatement
    ) : FixedDepositState()

    /**
     * Fail keeps the request beside the error, so a handler can see which request failed.
     */
    data class Fail(
        val throwable: Throwable,
        val request: FixedDepositStatementReq
    ) : FixedDepositState()

    data class Succeed(
        val balance: FixedDepositBalance.Balance,
        val fixedDepositStatement: FixedDepositStatement
    ) : FixedDepositState()

}
