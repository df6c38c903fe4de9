/*
 * Screen that loads through its view model, then opens the foreign-currency transaction it
 * receives and closes itself. A progress dialog follows the loading flag, and errors arrive as
 * one-shot events. Observers are registered before load is called.
 */
package jp.co.qualatro.rgra.feature.top.deposit.investment

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import jp.co.qualatro.rgra.feature.borrowing.WebViewNavigator as Navigator

class PrepareInvestmentActivity :
    PrepareInvestmentActivityBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    /**
     * Must be assigned before a transaction arrives, or navigateToTransaction fails on the
     * uninitialized property.
     */
    lateinit var navigator: Navigator

    // ViewModel
    private val viewModel: PrepareInvestmentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObserver()
        viewModel.load()
    }

    private fun initObserver() {
        viewModel.loading.observe(this, ::showLoading)
        viewModel.transaction.observe(this, ::navigateToTransaction)
        viewModel.errorEvent.observe(this, EventObserver(ErrorHandler(this)))
    }

    /**
     * Created on first use, so no dialog exists until loading is first reported.
     */
    private val progressDialog by lazy {
        ProgressDialog(this, supportFragmentManager, false, null)
    }

    private fun showLoading(isLoading: Boolean) = if (isLoading) {
        progressDialog.show()
    } else {
        progressDialog.dismiss()
    }

    private fun navigateToTransaction(transaction: ForeignCurrency.Transaction) {
        runWithPushTransition {
            // The transaction opens in the foreign-currency web page.
            navigator.open(this, transaction)
            // Finishing right after opening the web page removes this screen from the back stack.
            finish()
        }
    }

    /**
     * Only the positive button on the retryable dialog retries. Any other button or any other
     * dialog tag finishes the screen.
     */
    override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback { result, callbackTag ->
        when (callbackTag) {
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.retry()
                } else {
                    finish()
                }
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Retryable errors reported through the error display are shown as the retry dialog handled by
     * the callback above.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * Overridden so every finish, including those from dialogs and navigation, runs with the
     * default transition.
     */
    override fun finish() {
        runWithDefaultTransition {
            super.finish()
        }
    }
}
