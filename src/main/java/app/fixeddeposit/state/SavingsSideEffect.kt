package app.fixeddeposit.state

import app.statemachine.SideEffect

/**
 * 定期預金ストアの副作用。
 */
data class SavingsSideEffect(
    val accountNo: String,
    val nextDepositNo: String?,
) : SideEffect
