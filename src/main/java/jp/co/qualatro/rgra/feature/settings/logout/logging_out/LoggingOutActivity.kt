/*
 * Shows the logout-in-progress screen, bound to LoggingOutViewModel, and reacts to its live data:
 * a progress dialog follows isLoggingOut, logoutResult goes to ExitScreenAction and errorEvent
 * goes to ShowErrorAction. When an error dialog is answered, the activity either finishes or
 * retries the logout through RetryLogoutCoroutine. The Back button opens the home screen instead
 * of closing this screen.
 */
package jp.co.qualatro.rgra.feature.settings.logout.logging_out

import app.analytics2.ScreenTracker
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import kotlinx.coroutines.launch
import app.selbetra.LoggingOutBinding

class LoggingOutActivity : LoggingOutActivityBase(),
    ErrorDisplay,
    CommonDialogFragment.CallbackProvider {
    @Inject
    internal lateinit var router: LogoutRouter

    @Inject
    internal lateinit var screenTracker: ScreenTracker

    private val viewBinding by lazy { LoggingOutBinding.inflate(layoutInflater) }

    private val viewModel: LoggingOutViewModel by viewModels()

    private val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, true, null) }

    /**
     * A new callback is built on every read and picks its action by dialog tag. The MPP retryable
     * dialog retries only on the positive button; the plain retryable and maintenance dialogs
     * retry whatever button is pressed. An unknown tag does nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_UNRETRYABLE" -> finish()
                "TAG_DIALOG_MPP_RETRYABLE" -> when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // viewModelScope ties the retry to the view model, so it is not cancelled
                        // when the activity is recreated.
                        viewModel.viewModelScope.launch { RetryLogoutCoroutine(viewModel)() }
                    }
                    else -> finish()
                }
                "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MAINTENANCE" -> viewModel.viewModelScope.launch { RetryLogoutCoroutine(viewModel)() }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        viewBinding.setViewModel(viewModel)

        // This callback replaces the default Back handling, so the activity is never finished here
        // and stays in its task behind the home screen.
        onBackPressedDispatcher.addCallback(this) {
            startActivity(
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        viewModel.logoutResult.observe(this, EventObserver(ExitScreenAction(this)))
        viewModel.isLoggingOut.observe(this) { isLoading ->
            if (isLoading)
                progressDialog.show()
            else
                progressDialog.dismiss()
        }
        viewModel.errorEvent.observe(this, EventObserver(ShowErrorAction(this)))
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so each return to the foreground is counted again.
        screenTracker.trackEvent(LoggingOutActivity::class)
    }
}
