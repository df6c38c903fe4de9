/*
 * Implements FixedDepositNavigator by turning each request into an Intent. The three start methods
 * go through the caller's ActivityResultLauncher, so a result comes back to whoever registered it.
 * The two open methods start the detail screen straight from the context and expect no result.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddType
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositNavigator

/**
 * Opens the fixed-deposit and savings screens; the detail screens read the account from "keyAccountNo".
 */
class FixedDepositTopNavigator : FixedDepositNavigator {
    override fun startSavingsAccount(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(context, AddSavingAccountActivity::class.java))
    }

    override fun startFixedAccount(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Passes null as the third argument and OPEN_ACCOUNT as the add type to
        // FixedDepositAddActivity.start, so that activity builds its own Intent.
        FixedDepositAddActivity.start(context, launcher, null, FixedDepositAddType.OPEN_ACCOUNT)
    }

    override fun startAccountWithId(context: Context, launcher: ActivityResultLauncher<Intent>, id: String) {
        // The account id travels under keyAccountNo, the same key the detail screens read.
        launcher.launch(Intent(context, AdditionalSavingsDepositActivity::class.java).putExtra("keyAccountNo", id))
    }

    override fun openFixedDepositDetail(context: Context, accountId: String) {
        context.startActivity(Intent(context, FixedActivity::class.java).putExtra("keyAccountNo", accountId))
    }

    override fun openSavingsDetail(context: Context, accountId: String) {
        context.startActivity(Intent(context, SavingsActivity::class.java).putExtra("keyAccountNo", accountId))
    }
}
