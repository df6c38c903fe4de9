package app.fixeddeposit.state

import app.repository2.SavingsRepository

/**
 * 定期預金ストアのファクトリ関数を提供します。
 */
fun createDepositStore(
    savingsRepository: SavingsRepository,
): SavingsStateMachine = SavingsStateMachine(
    savingsRepository,
    init = DepositStoreConfigurator,
)
