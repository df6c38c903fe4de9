/*
 * Reacts to the confirmation result: true reloads savings data and shows an auto-dismissing dialog
 * in the child fragment manager, with the fragment as its callback; false shows a confirm dialog
 * tagged TAG_DIALOG_RESERVED_OK.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import androidx.fragment.app.FragmentManager
import app.dialog.AutoDismissDialogFragment
import app.dialog.stringId
import app.dialog2.ConfirmDialogFragment
import jp.co.qualatro.rgra.common.AppString

class ConfirmResultLambda(
  private val fragment: SavingsDepositWithdrawConfirmFragment,
) : Function1<Boolean, Unit> {
  override fun invoke(result: Boolean) {
    if (result) {
      fragment.savingsViewModel.updateWithTopReload()
      val id: AppString.StringId = stringId(2131887183)
      val childFragmentManager: FragmentManager = fragment.getChildFragmentManager()
      AutoDismissDialogFragment.newInstance(id, fragmentManager = childFragmentManager, callback = fragment)
    } else {
      ConfirmDialogFragment.showForFragment(fragment,
          stringId(2131887182), stringId(2131887136), stringId(2131887087),
          tag = "TAG_DIALOG_RESERVED_OK")
    }
    // Runs for both outcomes and records the screen under the SavingsDepositWithdrawDetailFragment
    // class.
    fragment.screenTracker.trackEvent(SavingsDepositWithdrawDetailFragment::class)
  }
}
