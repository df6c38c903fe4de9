/*
 * Runs a notification list screen backed by NotificationsListViewModel. onCreateView inflates the
 * data-bound layout and attaches the adapter, and onViewCreated subscribes to the view model's
 * streams for loading, items, clicks, errors and dismissal. Back presses and dismiss events both
 * go through onBackConfirmed, which calls saveOnExit, then syncOnExit, then finishes the activity.
 * Dialog results come back through the callback property and are handled by their tag.
 */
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
import app.api.errors.RetryableException
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.binding2.NotificationsListBinding as FragmentNotificationsListBinding
import app.ui.list.DividerItemDecoration as DividerDecoration
import jp.co.qualatro.rgra.mpp.domain.NotificationInfo

@AndroidEntryPoint
class NotificationsListFragment :
    Hilt_NotificationsListFragment(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {
    private val viewModel: NotificationsListViewModel by viewModels()

    internal fun retry() = viewModel.retry()
    private var binding by autoCleared<FragmentNotificationsListBinding>()
    /**
     * Built in onViewCreated, after the view exists; reading viewLifecycleOwner before
     * onCreateView would throw.
     */
    private lateinit var progressDialog: ProgressDialog
    private var adapter by autoCleared<NotificationsListAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tying the callback to this fragment's lifecycle removes it when the fragment is
        // destroyed. Until then, every back press runs onBackConfirmed instead of the default back
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackConfirmed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = NotificationsListAdapter(viewModel)
        val binding = FragmentNotificationsListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setViewModel(viewModel)
        // Binding to the view lifecycle rather than the fragment stops layout LiveData bindings
        // from updating views after the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerDecoration())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        viewModel.itemSelection.observe(viewLifecycleOwner, EventObserver(ItemClickLambda(this)))
        // isEmptyState is used as a loading flag: true shows the progress dialog and false
        // dismisses it.
        viewModel.isEmptyState.observe(viewLifecycleOwner, Observer { handleLoading(it) })
        // A dismiss event takes the same exit path as a back press, so it also saves and syncs
        // before finishing.
        viewModel.dismissEvents.observe(viewLifecycleOwner, EventObserver { onBackConfirmed() })
        viewModel.notifications.observe(viewLifecycleOwner, Observer { showNotifications(it) })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ErrorLambda(this)))
    }

    /**
     * A new ResultCallback is built on each read. It forwards the button result code and dialog
     * tag to handleDialogResult.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { resultCode, tag ->
            handleDialogResult(resultCode, tag)
        }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    private fun handleLoading(loading: Boolean) {
        if (loading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    private fun showNotifications(notifications: List<NotificationInfo>) {
        // The two views toggle opposite each other: an empty list hides the recycler and shows
        // group, and a non-empty list does the reverse. The adapter is given the list in both
        // cases.
        binding.recyclerView.visibility = if (notifications.isEmpty()) View.GONE else View.VISIBLE
        binding.group.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        adapter.bindItems(notifications)
    }

    // Only a confirmed retryable MPP error retries; every other handled dialog closes the screen.
    private fun handleDialogResult(result: Int, tag: String?) {
        // Tags not matched here fall through with no action.
        when (tag) {
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                // Any button other than positive, for example negative, finishes the activity.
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
        // The saveOnExit call comes before syncOnExit, and both run before finish.
        viewModel.saveOnExit()
        viewModel.syncOnExit()
        requireActivity().finish()
    }
}
