/*
 * Title input screen of the remittance flow, sharing the activity-scoped view model with the
 * amount screen. It mirrors the view model's isLoading into a progress dialog, passes backEvent,
 * errorEvent and isSuccess to their handlers, and receives dialog results through callback.
 * Results are dispatched by dialog tag: a hash error reports result code 2 to the caller and
 * finishes, both retryable tags ask the view model to resolve the error, and the MPP unretryable
 * tag finishes the activity.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.databinding.RemittanceCardSettingBinding2 as FragmentRemittanceInputTitleBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared

class RemittanceInputTitleFragment :
    RemittanceInputTitleHiltFragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    private val viewModel : RemittanceCardSettingViewModel by activityViewModels()
    private var binding: FragmentRemittanceInputTitleBinding by autoCleared(this)

    /**
     * Created in onViewCreated because viewLifecycleOwner is only available once the view exists.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: FragmentRemittanceInputTitleBinding = FragmentRemittanceInputTitleBinding.inflate(inflater, container, false).apply {
            setViewModel(this@RemittanceInputTitleFragment.viewModel)
            lifecycleOwner = this@RemittanceInputTitleFragment.viewLifecycleOwner
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        ViewUtils.hideKeyboard(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        viewModel.apply {
            // True shows the dialog and false dismisses it; since LiveData redelivers its latest
            // value to a new observer, a recreated view picks up the current loading state.
            isLoading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) progressDialog.show()
                else progressDialog.dismiss()
            }
            backEvent.observe(viewLifecycleOwner, EventObserver(InputTitleBackHandler(this@RemittanceInputTitleFragment)))
            errorEvent.observe(viewLifecycleOwner, EventObserver(RemittanceInputTitleErrorHandler(this@RemittanceInputTitleFragment)))
            isSuccess.observe(viewLifecycleOwner, EventObserver(RemittanceInputTitleResultHandler(this@RemittanceInputTitleFragment)))
        }

        // キーボード表示
        ViewUtils.showKeyboard(binding.inputEditText)
    }

    /**
     * A new callback is built on every read; the Int argument is unused, and tags not listed,
     * including null, do nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { _: Int, tag: String? ->
            when(tag) {
                "TAG_DIALOG_HASH_ERROR" -> {
                    requireActivity().apply {
                        // ハッシュエラーを呼び出し元へ通知
                        setResult(2)
                        finish()
                    }
                }
                "TAG_DIALOG_RETRYABLE",
                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    viewModel.resolveError()
                }
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    // Finishes without setting a result here, unlike the hash error branch.
                    requireActivity().finish()
                }
            }
        }

    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException
    ) {
        // Neither the receiver nor the context parameter is used; the dialog is shown with this
        // fragment's own context.
        showMppRetryableDialog(requireContext(), throwable)
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }
}
