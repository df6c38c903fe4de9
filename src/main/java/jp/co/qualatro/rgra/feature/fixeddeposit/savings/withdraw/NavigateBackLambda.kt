/*
 * Unit callback that pops one destination off the confirmation fragment's navigation stack on each
 * call.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import analysis2.findNavController

class NavigateBackLambda(
  private val fragment: SavingsDepositWithdrawConfirmFragment,
) : Function1<Unit, Unit> {
  override fun invoke(unit: Unit) {
    fragment.findNavController().navigateUp()
  }
}
