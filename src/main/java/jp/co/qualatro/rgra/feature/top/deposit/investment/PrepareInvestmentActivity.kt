package jp.co.qualatro.rgra.feature.top.deposit.investment

import android.content.DialogInterface
import android.content.Intent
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
import navigation.Navigator

class PrepareInvestmentActivity :
    PrepareInvestmentActivityBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    lateinit var navigator: Navigator

    // ViewModel
    private val viewModel: PrepareInvestmentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached before load() so its first loading and transaction emissions are
        // handled.
        initObserver()
        viewModel.load()
    }

    private fun initObserver() {
        viewModel.loading.h(this, ::showLoading)
        viewModel.transaction.h(this, ::navigateToTransaction)
        viewModel.errorEvent.h(this, EventObserver(ErrorEventHandler(this)))
    }

    /**
     * Built on first show or dismiss, once the activity exists.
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
            // The route value is the Activity class to open.
            val intent = Intent(this, transaction.route.value)
            transaction.extras?.let(intent::putExtras)

            startActivity(intent)
            // Finishing removes this screen, so Back skips it.
            finish()
        }
    }

    /**
     * Only the retryable dialog's positive button retries; its other buttons and any other dialog
     * close the screen.
     */
    override fun getCallback(): CommonDialogFragment.ResultCallback = CommonDialogFragment.ResultCallback { result, callbackTag ->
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

    override fun onRetryableError(throwable: RetryableException) {
        showRetryableDialog(this, throwable)
    }

    /**
     * Every finish, including dialog results, runs inside the default transition.
     */
    override fun finish() {
        runWithDefaultTransition {
            super.finish()
        }
    }
}
