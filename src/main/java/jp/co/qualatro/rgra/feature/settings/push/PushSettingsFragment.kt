package jp.co.qualatro.rgra.feature.settings.push

import app.analytics2.ScreenTracker
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.feature.settings.databinding.FragmentPushSettingsBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.hasNotificationPermission
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.mpp.domain.PushSetting
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.settings.R
import app.ui.list.DividerItemDecoration as ItemDividerDecoration
import app.pushsetting.PushSettingLoadState

@AndroidEntryPoint
class PushSettingsFragment : PushSettingsFragmentBase(), CommonDialogFragment.CallbackProvider, ErrorDisplay {

    @Inject lateinit var screenTracker: ScreenTracker

    internal val viewModel: PushSettingsViewModel by viewModels()
    private var binding: FragmentPushSettingsBinding by autoCleared()
    private var adapter: PushSettingsAdapter by autoCleared()
    private var progress: ProgressDialog by autoCleared()

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(this, which, tag) }

    // While settings are already shown, a retryable error must not offer the retry-or-finish dialog.
    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException
    ) {
        // Any state other than ErrorWithSettings gets the retry variant, including states that are
        // not errors.
        if (viewModel.currentState() is PushSettingLoadState.SettingsLoadState.ErrorWithSettings) {
            super.showMppRetryable(context, throwable)
        } else {
            super.showMppRetryableWithRetry(context, throwable)
        }
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started. Back then closes the whole activity instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The adapter and progress dialog are held by autoCleared, so they are rebuilt here for
        // each new view rather than kept across view recreation.
        adapter = PushSettingsAdapter(viewModel)
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, cancelable = true, callback = null)
        binding = FragmentPushSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Permission can be revoked in system settings while the app is paused. Rechecking on
        // every resume sends the user to the error screen instead of showing stale settings.
        if (!requireContext().hasNotificationPermission()) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.openPushErrorFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@PushSettingsFragment.viewModel)
            recyclerView.adapter = this@PushSettingsFragment.adapter
            recyclerView.addItemDecoration(ItemDividerDecoration())
        }
        with(viewModel) {
            // Observers are tied to viewLifecycleOwner, so they go away with the view and are not
            // stacked up when it is recreated.
            navigationEvents().observe(viewLifecycleOwner, EventObserver(PushSettingsFinishAction(this@PushSettingsFragment)))
            errorEvent.observe(viewLifecycleOwner, EventObserver(PushSettingsErrorHandler(this@PushSettingsFragment)))
            items().observe(viewLifecycleOwner) { updatePushItems(this@PushSettingsFragment, it) }
            switchEnabled().observe(viewLifecycleOwner) { updateLoadingState(this@PushSettingsFragment, it) }
        }
    }

    companion object {
        @JvmStatic fun updatePushItems(
            fragment: PushSettingsFragment,
            items: List<PushSetting>,
        ) = with(fragment) { adapter.submitItems(items) }

        @JvmStatic fun updateLoadingState(
            fragment: PushSettingsFragment,
            isLoading: Boolean
        ) = with(fragment) { if (isLoading) progress.show() else progress.dismiss() }

        // What a dialog button does depends on the load state the error occurred in.
        @JvmStatic fun onDialogResult(fragment: PushSettingsFragment, which: Int, tag: String?) {
            // In ErrorState, only a positive answer to the retryable MPP dialog retries, and every
            // other known tag finishes. In ErrorWithSettings, settings stay visible, so only the
            // unretryable MPP dialog finishes. Any state matching none of the branches ignores the
            // result.
            when {
                (fragment.viewModel.currentState() is PushSettingLoadState.ErrorState) -> {
                    with(fragment) {
                        when (tag) {
                            "TAG_DIALOG_MPP_RETRYABLE" -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    viewModel.retryContinuation()
                                } else {
                                    requireActivity().finish()
                                }
                            }
                            "TAG_DIALOG_MPP_UNRETRYABLE",
                            "TAG_DIALOG_RETRYABLE" -> requireActivity().finish()
                            else -> Unit
                        }
                    }
                }
                (fragment.viewModel.currentState() is PushSettingLoadState.SettingsLoadState.ErrorWithSettings) -> {
                    with(fragment) {
                        when (tag) {
                            "TAG_DIALOG_MPP_UNRETRYABLE" -> requireActivity().finish()
                            "TAG_DIALOG_MPP_RETRYABLE",
                            "TAG_DIALOG_RETRYABLE" -> viewModel.resolveErrorContinuation()
                            else -> Unit
                        }
                    }
                }
                (fragment.viewModel.currentState() is PushSettingLoadState.Unknown) -> {
                    // An unknown error finishes the activity whatever the tag or button.
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
