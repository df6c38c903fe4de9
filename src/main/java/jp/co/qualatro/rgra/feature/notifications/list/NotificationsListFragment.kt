package jp.co.qualatro.rgra.feature.notifications.list

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import core.showError
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.notifications.databinding.FragmentNotificationsListBinding
import ui.DividerDecoration

@AndroidEntryPoint
class NotificationsListFragment :
    Hilt_NotificationsListFragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {
    private val viewModel: NotificationsListViewModel by viewModels()
    private var binding by autoCleared<FragmentNotificationsListBinding>()
    /**
     * Built on first use, which comes from the loading observer set up after the view exists;
     * reading viewLifecycleOwner before onCreateView would throw.
     */
    private val progressDialog by lazy {
        ProgressDialog(
            viewLifecycleOwner,
            childFragmentManager,
            true,
            null
        )
    }
    private var adapter by autoCleared<NotificationsListAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so back presses go through the exit steps instead of
        // a plain pop.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackConfirmed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created again with every view, like the binding, since both are held by autoCleared.
        adapter = NotificationsListAdapter(viewModel)
        val binding = FragmentNotificationsListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(DividerDecoration())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner so each view recreation registers a fresh set rather
        // than stacking duplicates.
        viewModel.openDetailEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(NotificationsListFragmentDirections.actionToDetail(it))
        })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { handleLoading(it) })
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { findNavController().navigate(it) })
        viewModel.notifications.observe(viewLifecycleOwner, Observer { showNotifications(it) })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { showError(it) })
    }

    override fun resultCallback(): CommonDialogFragment.ResultCallback {
        return CommonDialogFragment.ResultCallback { resultCode, tag ->
            handleDialogResult(resultCode, tag)
        }
    }

    private fun handleLoading(loading: Boolean) {
        if (loading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    private fun showNotifications(notifications: List<NotificationItem>) {
        // An empty list shows only emptyGroup, but it is still submitted so stale rows are
        // cleared.
        binding.recycler.visibility = if (notifications.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyGroup.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        adapter.submitList(notifications)
    }

    // Only a confirmed retryable MPP error retries; every other handled dialog closes the screen.
    private fun handleDialogResult(result: Int, tag: String?) {
        // Results from dialogs with any other tag, including null, are ignored.
        when (tag) {
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.retry()
                } else {
                    requireActivity().finish()
                }
            }

            "TAG_DIALOG_MPP_UNRETRYABLE" -> requireActivity().finish()
            "TAG_DIALOG_RETRYABLE" -> requireActivity().finish()
        }
    }

    private fun onBackConfirmed() {
        // Save and sync are both requested before finish() so they are issued while the activity
        // is still running.
        viewModel.saveOnExit()
        viewModel.syncOnExit()
        requireActivity().finish()
    }
}
