/*
 * Declares the navigation entry points the app calls to move between screens, each taking the
 * Context to start from. Methods that also take an ActivityResultLauncher<Intent> open screens
 * whose outcome comes back to the caller through that launcher, while the others only open their
 * target. Callers depend on this interface alone, so each implementation decides how a target is
 * reached.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.Notice
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceParams
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import account.product.Product

interface Navigator {
    fun openLandingPage(from: Context)

    fun openOnboarding(from: Context)

    fun openSecuritySettings(from: Context)

    fun openSignIn(from: Context)

    fun openSettings(from: Context)

    fun openWebView(from: Context, feature: WebViewFeature)

    fun openUrl(from: Context, url: String)

    /**
     * The launcher must already be registered by the caller, because the outcome arrives through
     * its callback rather than as a return value.
     */
    fun openAccountSelect(from: Context, launcher: ActivityResultLauncher<Intent>)

    fun openScanner(
        from: Context,
        launcher: ActivityResultLauncher<Intent>
    )

    fun openTransferForm(
        from: Context,
        launcher: ActivityResultLauncher<Intent>,
        account: MyCardInfo
    )

    fun openRemittance(
        from: Context,
        launcher: ActivityResultLauncher<Intent>,
        account: MyCardInfo,
        token: String,
        remittanceParams: RemittanceParams
    )

    fun openResultScreen(
        from: Context,
        launcher: ActivityResultLauncher<Intent>,
        transactionId: String
    )

    /**
     * account may be null, so an implementation has to cope with no deposit product being passed.
     */
    fun openVerification(
        from: Context,
        launcher: ActivityResultLauncher<Intent>,
        token: String,
        account: Product.Deposit?
    )

    fun openStore(from: Context)

    fun openContact(from: Context)

    fun openHelp(from: Context)

    fun openPrivacyPolicy(from: Context)

    fun openTermsOfService(from: Context)

    fun openLink(from: Context, deepLink: String)

    /**
     * notice is nullable too, and what a null one opens is left to the implementation.
     */
    fun openNoticeDetail(from: Context, notice: Notice?)

    fun openWithdrawalForm(
        from: Context,
        launcher: ActivityResultLauncher<Intent>,
        account: MyCardInfo,
        transactionId: String,
        product: Product.SavingDeposit
    )

    fun openMyCardIntro(from: Context)

    fun openCardList(from: Context)

    fun openDeposit(from: Context)

    fun openWithdrawalCategory(from: Context, type: WithdrawalCategory)
}
