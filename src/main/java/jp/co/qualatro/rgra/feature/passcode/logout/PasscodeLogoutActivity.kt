/*
 * Runs the pass-code logout screen on top of PasscodeLogoutViewModel. The activity binds the view
 * model to the layout, shows or hides a progress dialog from the loading LiveData, and hands
 * logout results and errors to their handlers. Dialog results come back through the callback and,
 * by tag, retry in the view model or close the screen. Back press opens the home screen instead of
 * going back.
 */
package jp.co.qualatro.rgra.feature.passcode.logout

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
import dagger.hilt.android.AndroidEntryPoint
import app.passcode.ui.PasscodeLogoutFragmentBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LogoutRouter
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PasscodeLogoutActivity : PasscodeLogoutBaseActivity(), ErrorDisplay, CommonDialogFragment.CallbackProvider {

    @Inject
    lateinit var router: LogoutRouter

    @Inject
    lateinit var screenTracker: ScreenTracker

    /**
     * Inflated lazily, on first use in setContentView.
     */
    private val binding by lazy { PasscodeLogoutFragmentBinding.inflate(layoutInflater) }
    private val viewModel: PasscodeLogoutViewModel by viewModels()
    /**
     * A cancelable progress dialog, created only the first time loading is shown or hidden.
     */
    private val progressDialog by lazy { ProgressDialog(owner = this, fragmentManager = supportFragmentManager, cancelable = true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the layout's data bindings read from the view model.
        binding.viewModel = viewModel

        // バックキーでアプリを終了する
        onBackPressedDispatcher.addCallback(this) {
            startActivity(
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel.logoutResult.observe(this, EventObserver(LogoutCompleteHandler(this)))
        viewModel.loading.observe(this) { isLoading -> updateLoading(isLoading) }
        viewModel.errorEvent.observe(this, EventObserver(LogoutErrorHandler(this)))
    }

    override fun onResume() {
        super.onResume()
        screenTracker.trackEvent(PasscodeLogoutActivity::class)
    }

    /**
     * A fresh callback is built on each access; an unlisted tag does nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback get() {
        return CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MAINTENANCE" -> {
                    // Launched in viewModelScope, so the retry is tied to the view model rather
                    // than the activity.
                    viewModel.viewModelScope.launch { viewModel.onClickRetryContinuation() }
                }

                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    // Only the positive button retries; any other button closes the screen.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.viewModelScope.launch { viewModel.onClickRetryContinuation() }
                    } else {
                        finish()
                    }
                }

                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    finish()
                }
            }
        }
    }

    /**
     * True shows the progress dialog and false dismisses it.
     */
    private fun updateLoading(isLoading: Boolean) = when (isLoading) {
        true -> progressDialog.show()
        else -> progressDialog.dismiss()
    }
}
