/*
 * Shows the results of a deposit search as a paged list and connects the view model's events to
 * dialogs, a progress indicator and the system's create-document picker. onCreateView builds the
 * adapter, progress dialog and binding for each new view. onViewCreated attaches them, subscribes
 * to every flow and LiveData, and only then calls fetchItems. A download event opens the picker,
 * and the URI it returns goes to viewModel.save. Results from the dialogs come back through
 * callback, which picks the action by the dialog's tag.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import di.FragmentDependency
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.top.R
import jp.co.qualatro.rgra.feature.top.databinding.FragmentDepositSearchResultBinding
import app.fixeddeposit.search.DividerItem
import app.fixeddeposit.search.SearchResultSection as DepositSearchResultAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.list.DividerItemDecoration as ListDividerDecoration
import app.ui.list.PaginationScrollListener
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay as ErrorDisplayDefaults
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.handleError
import ui.removeFragment

class DepositSearchResultFragment :
    DepositSearchResultFragmentBase(), CommonDialogFragment.CallbackProvider, ErrorDisplayDefaults {
    @Inject
    lateinit var fragmentDependency: FragmentDependency

    /**
     * Replaced with each new view in onCreateView, so it must not be read before onCreateView has
     * run.
     */
    private var binding: FragmentDepositSearchResultBinding by autoCleared()

    private val args by navArgs<DepositSearchResultFragmentArgs>()

    private val viewModel: DepositSearchResultViewModel by viewModels()

    /**
     * Like progress below, this is recreated in onCreateView for every view.
     */
    private var adapter: DepositSearchResultAdapter by autoCleared()
    private var progress: ProgressDialog by autoCleared()

    /**
     * Lazy, so one listener serves the fragment across view recreations, while onViewCreated adds
     * it to each new list; when triggered it asks the view model for the next page.
     */
    private val footerAdapter: PaginationScrollListener by lazy {
        PaginationScrollListener(3) {
            viewModel.loadNextPage()
        }
    }

    // Lets the user choose where the downloaded statement is saved
    private val saveFileLauncher: ActivityResultLauncher<DepositSearchDownloadType> =
        registerForActivityResult(object : ActivityResultContract<DepositSearchDownloadType, ActivityResult>() {
            // The MIME type comes from input.param, and the suggested name is
            // defaultFileNameTemplate formatted with today's date as eight digits (year, month,
            // day).
            override fun createIntent(context: Context, input: DepositSearchDownloadType): Intent =
                Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(input.param)
                    .putExtra(
                        Intent.EXTRA_TITLE,
                        input.defaultFileNameTemplate.format(
                            LocalDate.now().format(
                                DateTimeFormatter.ofPattern("yyyyMMdd")
                            )
                        )
                    )

            // Passes the code and intent through unchanged, so the callback below can read both.
            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
                ActivityResult(resultCode, intent)
        }) {
            // Only OK and CANCELED are handled; another result code, or OK with no data URI, does
            // nothing.
            when (it.resultCode) {
                Activity.RESULT_OK -> it.data?.data?.also { uri ->
                    viewModel.save(uri)
                }

                Activity.RESULT_CANCELED -> {
                    viewModel.logCancelDownload()
                }
            }
        }

    /**
     * A tag not listed here, such as TAG_FAIL_OBTAIN_CONTENT or TAG_SAVE_FILE_ERROR_DIALOG,
     * matches no branch, so closing that dialog does nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, resultTag ->
            when (resultTag) {
                "TAG_DIALOG_RETRYABLE" -> {
                    viewModel.filter()
                }

                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    viewModel.onUnretryableErrorClosed()
                }

                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    // The positive button reloads; any other button cancels the retry only when
                    // isShowDialogAfterReloading is false.
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            viewModel.reload()
                        }

                        else -> {
                            if (!viewModel.isShowDialogAfterReloading) {
                                viewModel.onRetryCanceled()
                            }
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as owner, so the listener exists before
        // onResume shows the save-file dialog that reports under this key.
        childFragmentManager.setFragmentResultListener("KEY_FRAGMENT_RESULT_SAVE_FILE", this) { _, result ->
            viewModel.onSaveFileResult(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The adapter and progress must be set before onViewCreated reads them through the binding
        // and updateProgress.
        adapter = DepositSearchResultAdapter()
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        binding = FragmentDepositSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Giving the binding the view model and the view's lifecycle owner lets layout expressions
        // observe LiveData.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = adapter
        binding.list.addItemDecoration(ListDividerDecoration())
        binding.list.addOnScrollListener(footerAdapter)

        // Each flow below is collected only while the view is at least STARTED; collection stops
        // below that state and starts again on return.
        viewModel.showContentErrorDialog.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED
        ).onEach {
            CommonDialogFragment.show(
                this,
                message = getString(R.string.system_error),
                positiveButton = R.string.close,
                tag = "TAG_FAIL_OBTAIN_CONTENT",
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Uses the same tag as the save-file error dialog, so callback treats both dialogs alike.
        viewModel.showSaveFileConfirmDialog.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED
        ).onEach {
            CommonDialogFragment.show(
                this,
                message = getString(R.string.save_file_notice),
                positiveButton = R.string.close,
                tag = "TAG_SAVE_FILE_ERROR_DIALOG",
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.showSaveFileErrorDialog.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED
        ).onEach {
            CommonDialogFragment.show(
                this,
                message = getString(R.string.system_error),
                positiveButton = R.string.close,
                tag = "TAG_SAVE_FILE_ERROR_DIALOG",
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted DepositSearchDownloadType opens the picker configured by createIntent.
        viewModel.downloadEvent.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED
        ).onEach {
            saveFileLauncher.launch(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Errors arrive both from this flow and from the showErrorDialog LiveData further down,
        // and both go to handleError.
        viewModel.errorEvents.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED
        ).onEach {
            handleError(this, requireContext(), it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isLoadingList.observe(viewLifecycleOwner) {
            footerAdapter.updateVisible(it)
        }

        viewModel.isLoadingState.observe(viewLifecycleOwner) {
            updateProgress(it)
        }

        // Each item is wrapped in a DividerItem before the whole list is handed to the adapter.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.update(items.map { DividerItem(it) }, true)
        }

        viewModel.showErrorDialog.observe(viewLifecycleOwner, EventObserver {
            handleError(this, requireContext(), it)
        })

        // Back from the toolbar, or from a search that can't go on, returns to the conditions.
        viewLifecycleOwner.lifecycleScope.launch {
            ResultRefreshFlowCollector(viewLifecycleOwner, viewModel.navigateBackEvents, this@DepositSearchResultFragment).collect()
        }

        // The toolbar's download menu offers the file formats in a sheet.
        viewLifecycleOwner.lifecycleScope.launch {
            DepositSearchDialogLifecycleCollector(viewLifecycleOwner, viewModel.menuEvents, this@DepositSearchResultFragment)
        }

        // Called last, so every observer above is attached before loading starts; the first
        // argument is true when the fragment is restored from saved state.
        viewModel.fetchItems(savedInstanceState != null, args.request)
    }

    override fun onResume() {
        // The coroutine is launched before super.onResume, but the 200 ms delay means the check
        // runs only after resume has finished.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            // Re-shows the save file dialog for a request that is still pending
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Any DepositSearchSaveFileFragment already under this tag is removed first, so
                // only one copy is shown; the tag is the class's simple name.
                viewModel.pendingSaveFileRequest?.also { request ->
                    val manager = childFragmentManager
                    val dialog = DepositSearchSaveFileFragment()
                    dialog.arguments = bundleOf("KEY_REQUEST" to request)
                    val tag = DepositSearchSaveFileFragment::class.java.simpleName
                    val existing = manager.findFragmentByTag(tag)
                    if (existing is DepositSearchSaveFileFragment) {
                        removeFragment(manager, existing)
                    }
                    dialog.show(manager, tag)
                }
            }
        }
        super.onResume()
    }

    override fun LifecycleOwner.showMppRetryable(
        context: Context, throwable: MppRetryableException
    ) {
        // When isShowDialogAfterReloading is false, the plain MPP retryable dialog is shown;
        // otherwise the variant that offers a retry.
        if (!viewModel.isShowDialogAfterReloading) {
            showMppRetryableDialog(context, throwable)
        } else {
            showMppRetryableWithRetry(context, throwable)
        }
    }

    /**
     * A retryable error shows a dialog only when isShowDialogAfterReloading is true; otherwise
     * nothing is shown.
     */
    override fun logRetryable(throwable: RetryableException) {
        if (viewModel.isShowDialogAfterReloading) {
            showRetryableWithRetryDialog(throwable)
        }
    }

    /**
     * Driven by isLoadingState: true shows the blocking progress dialog and false dismisses it.
     */
    private fun updateProgress(isProgress: Boolean) {
        if (isProgress) {
            progress.show()
        } else {
            progress.dismiss()
        }
    }

    // The view model, the list's adapter and the file picker, for the screen's collectors
    internal fun getFragmentViewModel() = viewModel
    internal fun getFragmentAdapter() = adapter
    internal fun getFragmentLauncher() = saveFileLauncher
}
