// Stand-in for the vendor's shared banking library (not served by any registry): only the members the app calls.
package lib.banking.mobile.shared.domain.feature.deposit.savings

import kotlinx.coroutines.flow.Flow
import lib.banking.mobile.shared.domain.feature.deposit.savings.action.SavingsDepositAddAction

interface SavingsDepositAddStateMachine {
    val state: Flow<SavingsDepositAddState>

    suspend fun start()

    suspend fun dispatch(action: SavingsDepositAddAction)
}
