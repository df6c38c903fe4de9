/*
 * Shows the card selection screen for remittance settings. onCreateView builds the binding and
 * list adapter. onViewCreated then creates the progress dialog, resets the state machine and
 * subscribes to the shared view model. History updates refill the adapter, and loading toggles the
 * dialog. One-shot close, select and error events go to handler objects, and dialog button results
 * return through the callback property.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.list.DividerItemDecoration
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.top.R
import app.databinding.RemittanceCardListBinding as FragmentRemittanceSelectBinding
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceSelectController as RemittanceSelectAdapter
import jp.co.qualatro.rgra.mpp.domain.CardList
import app.dialog.CommonDialogFragment
import app.dialog.DialogSpec
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import ui.stringId

/**
 * 送金カード設定: カード選択画面
 */
class RemittanceSelectFragment :
    RemittanceSelectHiltFragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {
    /**
     * Activity-scoped, so every fragment in the hosting activity that asks for it this way gets
     * the same instance and state.
     */
    private val viewModel: RemittanceCardSettingViewModel by activityViewModels()
    /**
     * Assigned in onCreateView, so it must only be read after that has run.
     */
    private var binding by autoCleared<FragmentRemittanceSelectBinding>()
    private var adapter by autoCleared<RemittanceSelectAdapter>()
    /**
     * Created in onViewCreated because viewLifecycleOwner is only available once the view exists.
     */
    private lateinit var progressDialog: ProgressDialog

    private fun bindViewModel() {
        // Each history update wraps the registered and history lists into a CardList and rebinds
        // the whole adapter.
        viewModel.historyInfo.observe(viewLifecycleOwner) { updateAdapter(CardList(it.registeredList, it.historyList)) }
        // One-shot events are observed through EventObserver wrappers, while plain state values
        // are observed directly.
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver(RemittanceSelectFinishHandler(this)))
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading -> onLoadingChanged(isLoading) }
        viewModel.selectedEvent.observe(viewLifecycleOwner, EventObserver(RemittanceSelectNavigateHandler(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(RemittanceSelectErrorHandler(this)))
    }

    private fun updateAdapter(cardList: CardList) {
        adapter.bindItems(cardList)
    }

    /**
     * Retryable errors reported through the ErrorDisplay contract are shown as a retry dialog.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * Results are matched by request code. A null code becomes empty and matches no branch, so
     * nothing happens.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { positive, requestCode ->
            when (requestCode ?: "") {
                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    when (positive) {
                        // On the retryable dialog, the positive button retries by dispatching
                        // Submit. Any other button finishes the activity.
                        DialogInterface.BUTTON_POSITIVE -> {
                            viewModel.retry()
                        }

                        else -> {
                            requireActivity().finish()
                        }
                    }
                }

                "TAG_DIALOG_MPP_UNRETRYABLE", "TAG_DIALOG_RETRYABLE" -> {
                    requireActivity().finish()
                }
            }
        }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = RemittanceSelectAdapter(viewModel)
        binding = FragmentRemittanceSelectBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Lets binding expressions observe LiveData for as long as the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration())
        // Supplies the title, subtitle and message string ids for the layout's dialog spec.
        binding.setItem(object : DialogSpec {
            override val title: AppString = R.string.public_cancel.stringId
            override val subtitle: AppString = R.string.msg_card_setting_alert.stringId
            override val message: AppString = R.string.alert_confirm_yes.stringId
            override val onConfirm: () -> Unit = {}
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before bindViewModel, because the isLoading observer uses progressDialog, and
        // an uninitialized lateinit would throw.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        // Dispatches Dismiss each time the view is created. The dispatch is launched in a
        // coroutine and may finish after the observers attach.
        viewModel.reset()
        bindViewModel()
    }
}
