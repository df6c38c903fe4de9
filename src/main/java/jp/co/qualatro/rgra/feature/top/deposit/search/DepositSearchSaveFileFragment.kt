/*
 * Shows progress while a view model saves a PDF or CSV file, then closes itself, ends the activity
 * or shows a dialog depending on the outcome. The fragment registers observers on the view model's
 * loading state and one-shot events, and only then tells the view model whether the screen was
 * recreated. Buttons on the dialogs it opens come back through the callback, keyed by dialog tag,
 * and each tag is forwarded to a matching view model method.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import analysis2.setFragmentResult
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.BaseApiException
import app.api.errors.ExpiredRGRAAuthCodeException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.api.errors.UnretryableMppException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.dialog.ProgressDialog

/**
 * ファイル保存処理の進捗を表示するフラグメント
 */
class DepositSearchSaveFileFragment : SearchDepositStatementFragmentBase(), CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    /**
     * Scoped to this fragment by viewModels(), so it outlives a configuration change while the
     * fragment is recreated.
     */
    private val viewModel: DepositSearchSaveFileViewModel by viewModels()

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so the loading observer always
     * finds it set.
     */
    private var progress: ProgressDialog by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned view is an empty Space; all visible feedback comes from this progress
        // dialog on a transparent window.
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        return Space(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // バックキーによる中止を無効にします
        setCancelable(false)
        return Dialog(requireContext(), R.style.Widget_Full_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A true loading state shows the progress dialog and false dismisses it.
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) progress.show() else progress.dismiss()
        }
        // A finished PDF save only dismisses this fragment, whereas a finished CSV save below ends
        // the activity.
        viewModel.getPdfCompleted().observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
        viewModel.getCsvCompleted().observe(viewLifecycleOwner, EventObserver {
            FinishActivityAction(this)(Unit)
        })

        viewModel.getSuccessEvents().observe(viewLifecycleOwner, EventObserver {})

        viewModel.getCsvSuccessEvents().observe(viewLifecycleOwner, EventObserver {})

        // Handled by an ErrorReporter built on this fragment, separate from the dialog events
        // below.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ErrorReporter(this)))
        viewModel.getFailureEvents().observe(viewLifecycleOwner, EventObserver {
            ShowSaveFileErrorDialog(this)(Unit)
        })
        viewModel.getCsvFailureEvents().observe(viewLifecycleOwner, EventObserver {
            ShowSaveFileNoticeDialog(this)(Unit)
        })
        // The error carried by the event is passed on to the content error dialog.
        viewModel.getErrors().observe(viewLifecycleOwner, EventObserver {
            ShowContentErrorDialog(this)(it)
        })

        // 再生成された画面かどうかを通知します
        viewModel.onPermReqComplete(savedInstanceState != null)
    }

    // region CallbackProvider
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_UNRETRYABLE" -> viewModel.onDismissed()
                "TAG_DIALOG_MPP_UNRETRYABLE" -> viewModel.onClose()
                "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.onCancelled()
                "TAG_DIALOG_RETRYABLE" -> viewModel.onDismiss()
                "TAG_SAVE_FILE_ERROR_DIALOG" -> viewModel.onRetried()

                // コンテンツ取得失敗を呼び出し元に通知します
                "TAG_FAIL_OBTAIN_CONTENT" -> {
                    // Posted before onClosed so the caller receives the failure flag under this
                    // key.
                    setFragmentResult(
                        "KEY_FRAGMENT_RESULT_SAVE_FILE",
                        bundleOf("KEY_IS_FAIL_OBTAIN_CONTENT" to true)
                    )
                    viewModel.onClosed()
                }
            }
        }

    // endregion

    // region ErrorDisplay
    // A retryable failure of the download is told in a dialog (the defaults only log it).
    override fun logRetryable(throwable: RetryableException) =
        showRetryableDialog(throwable)

    // endregion

    companion object
}
