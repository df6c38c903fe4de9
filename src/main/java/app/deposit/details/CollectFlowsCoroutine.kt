/*
 * While the lifecycle owner is at least started, each emission of the balance flow makes the
 * fragment's body view model mark reload done for the fragment's balance key; the emitted value
 * itself is ignored.
 */
package app.deposit.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.balance.BalanceState
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun collectFlows(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<BalanceState>,
    fragment: DepositDetailsFragment
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect {
            with(fragment) {
                bodyViewModelOf().doneReload(balanceKeyOf())
            }
        }
    }
}
