/*
 * Unit callback that hands the confirmation fragment to ProgressDialogFragment's companion dismiss
 * function on every invocation.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment.Companion.dismiss

class ConfirmDismissLambda(
  private val fragment: SavingsDepositWithdrawConfirmFragment,
) : Function1<Unit, Unit> {
  override fun invoke(unit: Unit) {
    dismiss(fragment)
  }
}
