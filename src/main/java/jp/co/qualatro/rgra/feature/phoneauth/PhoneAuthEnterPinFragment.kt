/*
 * Runs the PIN entry step of phone authentication on top of an activity-scoped PhoneAuthViewModel,
 * wiring its events to this fragment in onViewCreated. Close and reload events finish the host
 * activity, and reload also returns RESULT_OK. The canProceed flag toggles a progress dialog.
 * Errors go to EnterPinErrorHandler, which calls back into logRetryable and showMppRetryable.
 * Those pick the dialog variant from the ViewModel's locked or remittance state. The callback
 * getter then maps each dialog's tag and button to retry, resolveError or finishing the activity,
 * checking the same states again.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.showKeyboard
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.phoneauth.databinding.PhoneAuthFormHeaderBinding

/******
* PIN入力画面
*****/
class PhoneAuthEnterPinFragment :
    PhoneAuthEnterPinBaseFragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay
{
    // activityViewModels shares one instance with the other screens of the host activity, so
    // isLockedState and isRemittanceState reflect the whole flow, not just this screen.
    private val viewModel: PhoneAuthViewModel by activityViewModels()

    /** Viewのバインディング */
    private var binding by autoCleared<PhoneAuthFormHeaderBinding>()

    /** ローディング */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PhoneAuthFormHeaderBinding.inflate(inflater, container, false).also {
            binding = it
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be created before the canProceed observer below can fire. It is lateinit, so
        // touching it before onViewCreated throws.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true)
        viewModel.getCloseEvent().observe(viewLifecycleOwner, EventObserver<Unit> { requireActivity().finish() })
        viewModel.getRefreshResult().observe(viewLifecycleOwner, EventObserver(EnterPinShowNoticeHandler(this)))
        // ローディング表示の切り替え
        viewModel.getCanProceed().observe(viewLifecycleOwner) {
            // true shows the loading dialog and false dismisses it, so the flag must return to
            // false or the dialog stays up.
            if (it) progressDialog.show() else progressDialog.dismiss()
        }
        // Errors go through the state checks below, so the kind of dialog depends on the current
        // state.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(EnterPinErrorHandler(this)))
        viewModel.getReloadResult().observe(viewLifecycleOwner, EventObserver<Unit> {
            requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        // 表示されたらキーボードを開く
        binding.phoneInput.showKeyboard()
    }

    // A new callback is built on each access. The locked state is checked before the remittance
    // state, so if both were true the locked branch wins.
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            if (viewModel.isLockedState()) {
                // In the locked state the pressed button is not checked: any answer on a retryable
                // dialog calls resolveError.
                when (tag) {
                    "TAG_DIALOG_RETRYABLE",
                    "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.resolveError()

                    "TAG_DIALOG_UNRETRYABLE",
                    "TAG_DIALOG_MPP_UNRETRYABLE" -> requireActivity().apply {
                        // Result code 2 is returned for unretryable errors. It differs from
                        // RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell this
                        // outcome apart.
                        setResult(2)
                        finish()
                    }
                }
            } else if (viewModel.isRemittanceState()) {
                // In the remittance state, a plain retryable negative closes without setting a
                // result. Any non-positive MPP answer sets RESULT_CANCELED first. In any other
                // state, the dialog result is ignored.
                when (tag) {
                    "TAG_DIALOG_RETRYABLE" -> when (which) {
                        DialogInterface.BUTTON_POSITIVE -> viewModel.retry()
                        DialogInterface.BUTTON_NEGATIVE -> requireActivity().finish()
                    }
                    "TAG_DIALOG_MPP_RETRYABLE" -> when (which) {
                        DialogInterface.BUTTON_POSITIVE -> viewModel.retry()
                        else -> requireActivity().apply {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                    }

                    "TAG_DIALOG_UNRETRYABLE",
                    "TAG_DIALOG_MPP_UNRETRYABLE" -> requireActivity().apply {
                        setResult(2)
                        finish()
                    }
                }
            }
        }

    /** 状態に応じてエラーダイアログの種類を切り替える */
    override fun logRetryable(throwable: RetryableException) {
        // When neither state holds, no dialog is shown for a retryable error.
        if (viewModel.isLockedState()) {
            showRetryableDialog(throwable)
        } else if (viewModel.isRemittanceState()) {
            showRetryableWithRetryDialog(throwable)
        }
    }

    /** 送金中はリトライ可能なダイアログを表示する */
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // Unlike logRetryable, every state other than remittance, the locked state included, falls
        // back to the plain MPP dialog.
        if (viewModel.isRemittanceState()) {
            showMppRetryableWithRetry(context, throwable)
        } else {
            showMppRetryableDialog(context, throwable)
        }
    }

}
