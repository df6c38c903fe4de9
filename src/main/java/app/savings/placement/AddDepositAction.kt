/*
 * Side effect asking for a deposit to an account.
 */
package app.savings.placement

import app.statemachine.SideEffect

/**
 * 副作用アクション
 *
 */
sealed class AddDepositAction : SideEffect {

    data class AddDeposit(val accountNo: String, val depositAmount: Long) :
        AddDepositAction()

}
