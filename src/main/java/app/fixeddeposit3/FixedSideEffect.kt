/*
 * Side effect holding an account number and a deposit number that may be null.
 */
package app.fixeddeposit3

import app.statemachine.SideEffect

data class FixedSideEffect(
    val accountNo: String,
    val nextDepositNo: String?
) : SideEffect
