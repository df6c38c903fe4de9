/*
 * Unit callback that rebuilds the confirmation fragment's adapter items each time it is invoked.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

class AdapterRefreshLambda(
  private val fragment: SavingsDepositWithdrawConfirmFragment,
) : Function1<Unit, Unit> {
  override fun invoke(unit: Unit) {
    fragment.adapter.buildItems()
  }
}
