/*
 * Adapts a one-argument Unit callback so that each call asks the fragment's view model to update.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import kotlin.jvm.internal.Lambda

class SavingsWithdrawLambda(
    private val fragment: SavingsDepositWithdrawFragment,
) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(depositEvents: Unit) {
        SavingsDepositWithdrawFragment.requireViewModel(fragment).update()
    }
}
