/*
 * Account selection step of the saving card setup. It shows accounts in a list whose adapter is
 * driven by the view model shared with the hosting activity. Each time its view is created it
 * calls reset, so the accounts are fetched again. Observers tie the loading flag to a progress
 * dialog, swap the layout content on access errors or an empty account list, and route launch,
 * success and error events to their handlers. Dialog results come back through callback, keyed by
 * dialog tag.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.databinding.SavingCardSettingListBinding as FragmentSavingSelectBinding
import app.ui.list.DividerItemDecoration as ItemDividerDecoration
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsNavigator
import app.dialog.CommonDialogFragment as AlertDialogFragment
import app.dialog.EventObserver
import app.dialog.ErrorDisplay
import app.dialog.autoCleared

class SavingSelectFragment : SavingSelectBaseFragment(),
    AlertDialogFragment.CallbackProvider,
    ErrorDisplay {
    lateinit var router: MyCardSettingsNavigator

    private val viewModel: SavingCardSettingViewModel by activityViewModels()

    private var binding: FragmentSavingSelectBinding by autoCleared()
    private var adapter: SavingCardListAdapter by autoCleared()

    /**
     * Built in onViewCreated, since viewLifecycleOwner is only valid between onCreateView and
     * onDestroyView.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches the created state. Only RESULT_OK refetches the accounts; any other result
     * leaves the list as it is.
     */
    internal val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.reset()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created before the binding so it can be attached to the recycler view below.
        adapter = SavingCardListAdapter(viewModel)
        binding = FragmentSavingSelectBinding.inflate(inflater, container, false).also { binding ->
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(ItemDividerDecoration())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        // Runs on every view creation, so returning to this screen also reloads the account list.
        viewModel.reset()

        viewModel.selectedAccount.observe(viewLifecycleOwner) {
            adapter.bindAccountInfo(it)
        }
        viewModel.backEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.launchEvent.observe(viewLifecycleOwner, EventObserver(SavingSelectConfirmHandler(this)))
        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver(SelectNextHandler(this)))
        // The emitted value is not read: any emission replaces the list content with the error
        // layout.
        viewModel.accountAccessErrorBean.observe(viewLifecycleOwner) {
            binding.setAdapter(SavingCardSettingContent())
            binding.executePendingBindings()
        }
        // Likewise, any emission, true or false, switches to the empty-list content.
        viewModel.isAccountListEmpty.observe(viewLifecycleOwner) {
            binding.setAdapter(SavingSelectDialogContent(this))
            binding.executePendingBindings()
        }
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(SelectErrorHandler(this)))
    }

    /**
     * A new callback is built on each read. For the retryable MPP dialog, only the positive button
     * retries and any other button finishes. The other two tags finish whatever the button.
     * Unknown tags are ignored.
     */
    override val callback: AlertDialogFragment.ResultCallback
        get() = AlertDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.retry()
                    } else {
                        requireActivity().finish()
                    }
                }
                "TAG_DIALOG_MPP_UNRETRYABLE", "TAG_DIALOG_RETRYABLE" -> {
                    requireActivity().finish()
                }
            }
        }
}
