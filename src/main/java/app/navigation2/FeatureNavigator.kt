/*
 * Routes the app-level Navigator calls to concrete feature activities, one fixed target per
 * method. Methods that take only a Context use startActivity and expect no answer, while those
 * that also take an ActivityResultLauncher start their screen for result, so the caller's
 * registered callback receives the outcome. Arguments travel either as string-keyed intent extras
 * or through a target's own start, launch or createIntent helper. The class is internal and keeps
 * no state, so calls can come in any order.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivity
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddType
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchActivity
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import jp.co.qualatro.rgra.feature.investment.InvestmentActivity
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentActivity
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivity
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivity
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivity
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivity
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentActivity
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingActivity
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivity
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivity
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.Notice
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceParams
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import jp.co.qualatro.rgra.webview.WebViewComponentActivity
import account.product.Product.Deposit
import account.product.Product.SavingDeposit
import app.navigation.Navigator as AppNavigator

/**
 * Has no fields, so a single instance can serve every caller.
 */
internal class FeatureNavigator : AppNavigator {

    override fun openLandingPage(context: Context) {
        FirstStepActivity.start(context)
    }

    override fun openSecuritySettings(context: Context) {
        // No FLAG_ACTIVITY_NEW_TASK is set here or in the other startActivity calls, so callers
        // need to pass an Activity context; Android rejects such a start from a non-Activity
        // context.
        context.startActivity(Intent(context, InquiryActivity::class.java))
    }

    override fun openWebView(context: Context, webViewFeature: WebViewFeature) {
        WebViewComponentActivity.start(context, webViewFeature)
    }

    override fun openUrl(context: Context, accountNo: String) {
        val intent = Intent(context, AdditionalSavingsDepositActivity::class.java)
        // The account number travels under the literal key "keyAccountNo", and the target must
        // read that exact string. A mismatch shows up only as a missing extra at runtime, not as a
        // compile error.
        intent.putExtra("keyAccountNo", accountNo)
        context.startActivity(intent)
    }

    override fun openContact(context: Context) {
        context.startActivity(Intent(context, BorrowingActivity::class.java))
    }

    override fun openTransferForm(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        myCardInfo: MyCardInfo,
    ) {
        val intent = Intent(context, MyCardSettingsActivity::class.java)
        // putExtra picks its overload from MyCardInfo's static type, so this compiles only while
        // MyCardInfo is Parcelable or Serializable.
        intent.putExtra("keyInfo", myCardInfo)
        launcher.launch(intent, null)
    }

    override fun openAccountSelect(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Started for result, so whatever the card application screen returns goes to the callback
        // registered with this launcher.
        launcher.launch(Intent(context, ApplyJalmeRaCardActivity::class.java), null)
    }

    override fun openNoticeDetail(context: Context, notice: Notice?) {
        // With a null notice, both noticeNo and appriseTypeCd reach createIntent as null, so that
        // helper has to accept a missing number and type code.
        context.startActivity(
            NotificationsActivity.createIntent(context, notice?.noticeNo, notice?.appriseTypeCd)
        )
    }

    override fun openHelp(context: Context) {
        context.startActivity(Intent(context, CardUsageSettingsActivity::class.java))
    }

    override fun openLink(context: Context, accountNo: String) {
        val intent = Intent(context, LoanRepaymentActivity::class.java)
        intent.putExtra("keyAccountNo", accountNo)
        context.startActivity(intent)
    }

    override fun openWithdrawalForm(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        myCardInfo: MyCardInfo,
        cardId: String,
        details: SavingDeposit,
    ) {
        // All five arguments go unchanged to the target's launch helper, which builds the intent
        // itself.
        SavingCardSettingActivity.launch(context, launcher, myCardInfo, cardId, details)
    }

    override fun openVerification(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        cardHash: String,
        deposit: Deposit?,
    ) {
        // deposit is nullable and is forwarded as is, so the handling of null is left to
        // DepositCardSettingActivity.launch.
        DepositCardSettingActivity.launch(context, launcher, cardHash, deposit)
    }

    override fun openResultScreen(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        cardId: String,
    ) {
        val intent = Intent(context, OneTapRemittanceActivity::class.java)
        // The card id uses the key "keyCardId", and the screen is started for result rather than
        // with startActivity.
        intent.putExtra("keyCardId", cardId)
        launcher.launch(intent, null)
    }

    override fun openMyCardIntro(context: Context) {
        context.startActivity(Intent(context, StoreSearchActivity::class.java))
    }

    override fun openCardList(context: Context) {
        context.startActivity(Intent(context, InvestmentActivity::class.java))
    }

    override fun openDeposit(context: Context) {
        context.startActivity(Intent(context, PrepareInvestmentActivity::class.java))
    }

    override fun openWithdrawalCategory(context: Context, category: WithdrawalCategory) {
        // The explicit Parcelable cast selects putExtra(String, Parcelable). At runtime it
        // succeeds only if the WithdrawalCategory value implements Parcelable, and the key here is
        // upper-case "KEY_CATEGORY", unlike the other extras.
        context.startActivity(
            Intent(context, AnalysisDetailActivity::class.java)
                .putExtra("KEY_CATEGORY", category as Parcelable)
        )
    }

    override fun openTermsOfService(context: Context) {
        context.startActivity(Intent(context, AddSavingAccountActivity::class.java))
    }

    override fun openStore(context: Context) {
        context.startActivity(Intent(context, TransactionHistoryActivity::class.java))
    }

    override fun openPrivacyPolicy(context: Context) {
        val intent = Intent(context, FixedDepositAddActivity::class.java)
        // The add screen is opened in its ADD_DEPOSIT mode, passed under "keyType".
        intent.putExtra("keyType", FixedDepositAddType.ADD_DEPOSIT)
        context.startActivity(intent)
    }

    override fun openOnboarding(context: Context) {
        context.startActivity(Intent(context, DepositSearchActivity::class.java))
    }

    override fun openSignIn(context: Context) {
        context.startActivity(Intent(context, FixedDepositTopActivity::class.java))
    }

    override fun openRemittance(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        myCardInfo: MyCardInfo,
        cardId: String,
        parameters: RemittanceParams,
    ) {
        // The remittance parameters and card identifiers go straight to the target's start helper
        // together with the launcher.
        RemittanceCardSettingActivity.start(context, launcher, myCardInfo, cardId, parameters)
    }

    override fun openSettings(context: Context) {
        context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    override fun openScanner(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Like the other launcher-based methods, this starts the screen for result with no launch
        // options.
        launcher.launch(Intent(context, MiscActivity::class.java), null)
    }
}
