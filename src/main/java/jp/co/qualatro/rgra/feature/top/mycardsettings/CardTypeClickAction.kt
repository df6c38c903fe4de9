/*
 * Turns a tapped card type into a navigation step from the settings activity. Each handled type
 * opens a different router screen with the activity's result launcher, so the opened screen
 * reports back to that activity. Deposit, SavingDeposit and Remittance go through
 * runWithPushTransition, while JalmeRa and LanroTro launch directly.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

internal class CardTypeClickAction(
    private val activity: MyCardSettingsActivity,
) : (MyCardType) -> Unit {
    /**
     * Types not matched below fall into the empty else branch and do nothing.
     */
    override fun invoke(type: MyCardType) {
        activity.let { act ->
            when (type) {
                // Deposit passes only the key info's hash value, through OpenDepositAction, rather
                // than the whole key info.
                MyCardType.Deposit -> act.runWithPushTransition(OpenDepositAction(act))
                MyCardType.JalmeRa -> {
                    act.router.launchCardRemove(
                        act,
                        act.resultLauncher,
                        act.viewModel.keyInfo
                    )
                }
                MyCardType.LanroTro -> {
                    act.router.launchCardAdd(
                        act,
                        act.resultLauncher,
                        act.viewModel.keyInfo
                    )
                }
                MyCardType.SavingDeposit -> act.runWithPushTransition {
                    act.router.launchCardEdit(
                        act,
                        act.resultLauncher,
                        act.viewModel.keyInfo
                    )
                }
                MyCardType.Remittance -> act.runWithPushTransition {
                    act.router.launchCardConfirm(
                        act,
                        act.resultLauncher,
                        act.viewModel.keyInfo
                    )
                }
                else -> {
                }
            }
        }
    }
}
