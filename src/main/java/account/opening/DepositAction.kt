package account.opening

import app.request.AddFixedDepositReq
import app.request.OpenFixedDepositAccountReq
import jp.co.qualatro.rgra.mpp.domain.DepositTerm
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import jp.co.qualatro.rgra.mpp.domain.InterestRate

/**
 * The deposit actions.
 */
sealed class DepositAction {
    /**
     * These carry no data. Each is a single instance, so it can be matched with == or is.
     */
    object Start : DepositAction()

    object Refresh : DepositAction()

    /**
     * The action to navigate to a page to open an account.
     */
    data class GoOpenAccount(val interest: List<InterestRate>) : DepositAction()

    /**
     * The action to navigate to a page to add a deposit to an account.
     */
    data class GoAddDeposit(val fixedAccountList: List<FixedDepositAccount>, val interest: List<InterestRate>) : DepositAction()

    /**
     * The action to open an account.
     * @param depositAmount The amount to deposit initially.
     * @param depositTerm The term of the deposit.
     */
    data class OpenAccountAction(
        val depositAmount: Long,
        val depositTerm: DepositTerm
    ) : DepositAction()

    /**
     * The action to add a deposit.
     * @param depositAmount The amount to deposit.
     * @param depositTerm The term of the deposit.
     */
    data class AddDepositAction(
        val accountNo: String,
        val depositAmount: Long,
        val depositTerm: DepositTerm
    ) : DepositAction()

    /**
     * Retry carries no data, unlike FailAddDeposit and FailOpenAccount, which keep the request
     * that failed.
     */
    object Retry : DepositAction()

    /**
     * The action to handle the failure of adding a deposit.
     * @param throwable The throwable.
     * @param req The request that made the error.
     */
    data class FailAddDeposit(val throwable: Throwable, val req: AddFixedDepositReq) : DepositAction()

    /**
     * The action to handle the failure of opening an account.
     * @param throwable The throwable.
     * @param req The request that made the error.
     */

    data class FailOpenAccount(val throwable: Throwable, val req: OpenFixedDepositAccountReq) : DepositAction()
    /**
     * The action to handle the failure of initialization.
     * @param throwable The throwable.
     * @param action The navigation action.
     */

    data class FailInit(val throwable: Throwable, val action: Navigation) : DepositAction()

    /**
     * The navigation actions.
     */
    sealed class Navigation : DepositAction() {
        /**
         * Navigation extends DepositAction, so Close and Cancel can be dispatched directly or
         * carried by FailInit as the step after an initialization failure.
         */
        object Close : Navigation()

        object Cancel : Navigation()
    }

    /**
     * The actions that report whether a process was executed.
     */
    sealed class ExecutionState : DepositAction() {
        /**
         * False marks a process that ended without success. ExecutionState.OpenAccount and
         * ExecutionState.AddDeposit share simple names with the request actions, so references
         * need the qualified name.
         */
        abstract val isExecuted: Boolean

        /**
         * The action that marks the termination of opening an account.
         * @param isExecuted Whether the process is executed successfully.
         */
        data class OpenAccountExecuted(override val isExecuted: Boolean) : ExecutionState()

        /**
         * The action that marks the termination of adding a deposit.
         * @param isExecuted Whether the process is executed successfully.
         */
        data class AddDepositExecuted(override val isExecuted: Boolean) : ExecutionState()
    }
}
