/*
 * Implements the card-settings router by launching one activity per card action through the
 * caller's ActivityResultLauncher, so the calling screen receives the result. Three actions build
 * the Intent here, two of them passing the MyCardInfo under keyInfo. The other three delegate to
 * the target activity's own launch or start helper, which builds its own Intent. Each target is
 * fixed by the code: launchCardList opens AddSavingAccountActivity, launchCardAdd opens
 * LanroTroCardSettingActivity and launchCardRemove opens JalmeRaCardSettingActivity.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsNavigator as MyCardSettingsRouter
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera.JalmeRaCardSettingActivity
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

class MyCardSettingsNavigator : MyCardSettingsRouter {
    override fun launchCardList(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(context, AddSavingAccountActivity::class.java), null)
    }

    override fun launchCardDetail(context: Context, launcher: ActivityResultLauncher<Intent>, cardHash: String) {
        // Only the card hash goes to DepositCardSettingActivity.launch, and its last argument is
        // passed as null.
        DepositCardSettingActivity.launch(context, launcher, cardHash, null)
    }

    override fun launchCardAdd(context: Context, launcher: ActivityResultLauncher<Intent>, cardInfo: MyCardInfo) {
        val intent = Intent(context, LanroTroCardSettingActivity::class.java).apply {
            // putExtra accepts MyCardInfo only as a Parcelable or Serializable, and the receiving
            // activity must read it under keyInfo.
            putExtra("keyInfo", cardInfo)
        }
        launcher.launch(intent, null)
    }

    override fun launchCardRemove(context: Context, launcher: ActivityResultLauncher<Intent>, cardInfo: MyCardInfo) {
        val intent = Intent(context, JalmeRaCardSettingActivity::class.java).apply {
            putExtra("keyInfo", cardInfo)
        }
        launcher.launch(intent, null)
    }

    override fun launchCardEdit(context: Context, launcher: ActivityResultLauncher<Intent>, cardInfo: MyCardInfo) {
        // Both trailing arguments are passed as null, and the same holds for
        // RemittanceCardSettingActivity.start below.
        SavingCardSettingActivity.launch(context, launcher, cardInfo, null, null)
    }

    override fun launchCardConfirm(context: Context, launcher: ActivityResultLauncher<Intent>, cardInfo: MyCardInfo) {
        RemittanceCardSettingActivity
            .start(context, launcher, cardInfo, null, null)
    }

}
