/*
 * Runs the account authentication step while showing a loading layout, with the back button
 * swallowed. onViewCreated connects six FirstStepViewModel streams to action and observer classes
 * that receive this fragment, and a result from a launched activity is handed to
 * AccountAuthEmailResultCoroutine inside lifecycleScope. Error dialogs are told apart by tag.
 * While the view model waits for biometrics, the retryable errors use a yes-only dialog that
 * always retries. Every other dialog answer either retries or leaves through navigateBack, which
 * resets the entered data and returns to rapidpassTerms.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.firststep.binding.FirstStepLoadingBinding
import app.dialog.CommonDialogFragment
import app.dialog.CommonDialogFragment.CallbackProvider
import app.dialog.CommonDialogFragment.ResultCallback
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.R
import kotlinx.coroutines.launch
import app.launcher.ActivityLauncher
import util.getErrorMsgCode
import util.getErrorString
import util.getErrorTitleCode

/**
 * アカウント認証画面。
 */
class AccountAuthFragment : AccountAuthBaseFragment() ,
    CallbackProvider,
    ErrorDisplay {

    /**
     * Shared with the other first-step fragments of the activity, so the data it clears in
     * navigateBack is cleared for them too.
     */
    internal val viewModel: FirstStepViewModel by activityViewModels()

    /**
     * Filled by injection. Reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var router: ActivityLauncher

    /**
     * Assigned in onCreateView and never cleared, so it keeps pointing at the last inflated
     * layout.
     */
    internal lateinit var binding: FirstStepLoadingBinding

    /**
     * Registered while the fragment is being constructed, because the Activity Result API rejects
     * registration once the fragment has started. Handling runs in lifecycleScope, so destroying
     * the fragment cancels it.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                lifecycleScope.launch {
                    AccountAuthEmailResultCoroutine(result, this@AccountAuthFragment)
                }
            }

    /**
     * The empty callback is registered with this fragment as its owner, so it swallows back
     * presses only while this fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 戻る操作を無効にする
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding is stored before the root is returned, so the observers in onViewCreated can
        // use it.
        return FirstStepLoadingBinding.inflate(inflater, container, false).also {
            binding = it
            it.setViewModel(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }.root

    }

    // region CallbackProvider implementation

    override val callback: ResultCallback get() = ResultCallback { which, tag ->

        when (tag) {
            /** エラーダイアログ系　*/
            TAG_DIALOG_MPP_UNRETRYABLE, TAG_DIALOG_UNRETRYABLE, TAG_DIALOG_MPP_RETRYABLE, TAG_DIALOG_DOUBLE_LOGIN,TAG_DIALOG_RETRYABLE -> {
                // Biometric-wait retryable dialogs retry on any button. Otherwise the double-login
                // and MPP retryable dialogs retry only on the positive button, and everything else
                // navigates back.
                when (tag) {
                    TAG_DIALOG_MPP_RETRYABLE -> {
                        // While waiting for biometrics, showMppRetryable showed a yes-only dialog,
                        // so any dismissal means retry.
                        if(viewModel.isWaitingBiometrics) {
                            viewModel.retry()
                        } else {
                            if (which == DialogInterface.BUTTON_POSITIVE) { // [retry]タップ
                                viewModel.retry()
                            } else { // [cancel]タップ
                                navigateBack()
                            }
                        }
                    }
                    TAG_DIALOG_DOUBLE_LOGIN -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) { // [retry]タップ
                            viewModel.retry()
                        } else { // [cancel]タップ
                            navigateBack()
                        }
                    }
                    TAG_DIALOG_RETRYABLE -> {
                        // A retryable error during the biometric wait always retries. Outside the
                        // wait, every button on this tag leads back to the terms screen.
                        if(viewModel.isWaitingBiometrics) {
                            viewModel.retry()
                        } else {
                            navigateBack()
                        }
                    }
                    else -> {
                        // Both unretryable tags can only go back, whatever button was pressed.
                        navigateBack()
                    }
                }
            }
        }

    }

    // endregion

    override fun logRetryable(throwable: RetryableException) {
        // 生体認証待ちの場合は専用のダイアログを表示する
        if (viewModel.isWaitingBiometrics) {
            // A yes-only dialog tagged TAG_DIALOG_RETRYABLE, so the callback retries while
            // isWaitingBiometrics is still true.
            CommonDialogFragment.showInLifecycle(
                this,
                throwable.msgTitle,
                throwable.message,
                positiveLabel = R.string.dialog_button_yes,
                tag = TAG_DIALOG_RETRYABLE
            )
        } else {
            // Outside the biometric wait, the inherited retryable dialog handles the error.
            showRetryableDialog(throwable)
        }
    }

    /**
     * Inside this extension, this is the LifecycleOwner receiver, not the fragment, so the dialog
     * is tied to the caller's lifecycle. The title and message strings are looked up from the
     * error's codes.
     */
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // 生体認証待ちの場合は専用のダイアログを表示する
        if (viewModel.isWaitingBiometrics) {
            CommonDialogFragment.showInLifecycle(
                this,
                getErrorString(context, getErrorTitleCode(throwable.error)),
                getErrorString(context, getErrorMsgCode(throwable.error)),
                positiveLabel = R.string.dialog_button_yes,
                tag = TAG_DIALOG_MPP_RETRYABLE
            )
        } else {
            showMppRetryableWithRetry(context, throwable)
        }
    }

    /**
     * All six streams are bound to viewLifecycleOwner, so the observers end with the view rather
     * than with the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 画面用Observer
        viewModel.messages.observe(viewLifecycleOwner, EventObserver(AccountAuthStepAction(this)))
        viewModel.authLive.observe(viewLifecycleOwner,EventObserver(AccountAuthResultAction(this)))
        viewModel.loading.observe(viewLifecycleOwner, EventObserver(AccountAuthBackAction(this)))
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver(AccountAuthRouteAction(this)))
        // The only stream observed without the EventObserver wrapper; AccountAuthLoadingObserver
        // receives the values directly.
        viewModel.isEnabled.observe(viewLifecycleOwner, AccountAuthLoadingObserver(this))
        viewModel.errors.observe(viewLifecycleOwner, EventObserver(AccountAuthErrorAction(this)))
    }

    /**
     * Clear the error state and the entered name and account before popping, so the sign-up
     * (rapidpassTerms in the graph) starts clean. Because inclusive is false, rapidpassTerms stays on
     * the back stack as the top destination.
     */
    private fun navigateBack() {
        viewModel.resolveError()
        viewModel.clearNameAndAccount()
        findNavController().popBackStack(R.id.rapidpassTerms, false)
    }

    companion object {
        /**
         * The callback compares these tags with the tag a dialog reports, to decide whether to
         * retry or to navigate back.
         */
        internal const val TAG_DIALOG_MPP_RETRYABLE = "TAG_DIALOG_MPP_RETRYABLE"
        internal const val TAG_DIALOG_MPP_UNRETRYABLE = "TAG_DIALOG_MPP_UNRETRYABLE"
        internal const val TAG_DIALOG_DOUBLE_LOGIN = "TAG_DIALOG_DOUBLE_LOGIN"
        internal const val TAG_DIALOG_UNRETRYABLE = "TAG_DIALOG_UNRETRYABLE"
        internal const val TAG_DIALOG_RETRYABLE = "TAG_DIALOG_RETRYABLE"
    }

}
