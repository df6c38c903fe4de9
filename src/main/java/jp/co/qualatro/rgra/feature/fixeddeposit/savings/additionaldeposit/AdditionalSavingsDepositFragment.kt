/*
 * Shows the form for adding a deposit to a savings account and turns view-model events into UI. It
 * shares the activity-scoped view model with its host and binds it into the layout. It shows a
 * progress dialog while loading, and it sends amount errors, deposit results, errors and finish
 * requests to their own callbacks. Dialog results come back through callback: OK and unretryable
 * errors close the activity, and retryable errors run error resolution again. A text result closes
 * the activity with RESULT_OK.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

import app.analytics2.ScreenTracker
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.api.errors.MppRetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.util.TextCallback
import app.databinding2.AdditionalDepositBinding as FragmentAdditionalSavingsDepositBinding
import kotlinx.coroutines.launch

/**
 * 積み立て口座への追加入金のフラグメント.
 */
@AndroidEntryPoint
class AdditionalSavingsDepositFragment
    : AdditionalDepositBaseFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay, TextCallback {

    @Inject
    lateinit var screenTracker: ScreenTracker

    // activityViewModels returns the same instance the host activity gets from viewModels(), so
    // this is the view model the activity started initializing with the account number.
    internal val viewModel: AdditionalSavingsDepositViewModel by activityViewModels()

    // The binding for the layout
    private var binding by autoCleared<FragmentAdditionalSavingsDepositBinding>()

    // ProgressDialog
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // バインディングを設定
        binding = FragmentAdditionalSavingsDepositBinding.inflate(
            inflater,
            container,
            false,
        ).also {
            it.setViewModel(viewModel)
            // With the view lifecycle owner set, LiveData bindings in the layout update only while
            // this view exists.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // A new dialog is created for each view because it is tied to viewLifecycleOwner, and
        // reading progressDialog before onViewCreated throws because it is lateinit.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        with(viewModel) {
            loading.observe(viewLifecycleOwner) { isLoading ->
                // ProgressDialogの表示・非表示
                when (isLoading) {
                    true -> progressDialog.show()
                    else -> progressDialog.dismiss()
                }
            }
            // All four event observers use viewLifecycleOwner, so they stop when the view is
            // destroyed and are added again for each new view.
            amountErrorEvent.observe(viewLifecycleOwner, EventObserver(IndexChangeCallback(this@AdditionalSavingsDepositFragment)))
            executedEvent.observe(viewLifecycleOwner, EventObserver(DepositResultCallback(this@AdditionalSavingsDepositFragment)))
            errorEvent.observe(viewLifecycleOwner, EventObserver(ErrorCallback(this@AdditionalSavingsDepositFragment)))
            finishEvent.observe(viewLifecycleOwner, EventObserver(FinishFragmentCallback(this@AdditionalSavingsDepositFragment)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // A new ResultCallback is built each time this is read, and any tag not listed is ignored.
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_OK_CLICKED" -> {
                    requireActivity().finish()
                }
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    requireActivity().finish()
                }
                "TAG_DIALOG_MPP_RETRYABLE", "TAG_DIALOG_RETRYABLE" -> {
                    // The retry runs in the view model's scope, so it keeps going even if this
                    // fragment's view is destroyed.
                    viewModel.viewModelScope.launch {
                        viewModel.resolveErrorCoroutine()
                    }
                }
            }
        }

    // 渡されたcontextではなくこのフラグメントのcontextで表示する
    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // requireContext throws if the fragment is not attached when the error arrives.
        showMppRetryableWithRetry(requireContext(), throwable)
    }

    // The tag is ignored: every text callback result marks the activity RESULT_OK and finishes it.
    override fun onResult(tag: String) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
