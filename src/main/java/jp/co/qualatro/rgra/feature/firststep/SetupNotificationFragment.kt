/*
 * Runs the notification step of first-time setup: it requests POST_NOTIFICATIONS, creates
 * notification channels when none exist, then calls the shared FirstStepViewModel to start setup.
 * LiveData from the activity-scoped view model drive a progress dialog, an error dialog and the
 * final permission action. Permission results and dialog buttons that continue all end in
 * triggerSetup. Dialog results come back through callback, matched by tag, and either retry,
 * resolve the error or run setup again.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.BaseApiException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.firststep.binding.FirstStepHeaderBinding
import app.launcher.ActivityLauncher
import app.push2.PushNotifier
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.push.MebukiNotificationChannel
import jp.co.qualatro.rgra.feature.firststep.AccountAuthFragment.Companion.TAG_DIALOG_MPP_RETRYABLE
import jp.co.qualatro.rgra.feature.firststep.AccountAuthFragment.Companion.TAG_DIALOG_MPP_UNRETRYABLE
import jp.co.qualatro.rgra.feature.firststep.AccountAuthFragment.Companion.TAG_DIALOG_RETRYABLE
import jp.co.qualatro.rgra.feature.firststep.AccountAuthFragment.Companion.TAG_DIALOG_UNRETRYABLE

class SetupNotificationFragment : BaseSetupNotificationFragment(), CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    @Inject
    internal lateinit var router: ActivityLauncher

    /**
     * Scoped to the activity, so the other first-step screens read and write this same state.
     */
    private val viewModel: FirstStepViewModel by activityViewModels()

    private lateinit var binding: FirstStepHeaderBinding

    /**
     * Built in onViewCreated, so viewLifecycleOwner exists by then.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Registered as a field because the Activity Result API needs registration before the fragment
     * starts; its results go to onPermissionResult.
     */
    internal val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), this::onPermissionResult)

    /**
     * Uses the same permission contract as permissionLauncher but routes to
     * onPostNotificationsResult, which treats the rationale case the opposite way.
     */
    internal val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), this::onPostNotificationsResult)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FirstStepHeaderBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false)

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered afresh when the view is recreated.
        viewModel.isProcessing.observe(viewLifecycleOwner, this::onLoadingChanged)
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver { triggerSetup() })
        // Any setup error shows the FCM failure dialog; in callback a positive result under
        // TAG_DIALOG_RETRY_FCM_TOKEN runs triggerSetup again.
        viewModel.errors.observe(viewLifecycleOwner, EventObserver { onSetupError() })
        viewModel.finishLive.observe(viewLifecycleOwner, EventObserver(PostNotificationPermissionAction(this)))
    }

    private fun onSetupError() {
        CommonDialogFragment.show(
            this,
            app.common.presentation.R.string.common_dialog_title_fcm_failure,
            app.common.presentation.R.string.common_dialog_message_fcm_failure,
            null,
            R.string.common_dialog_close_button_close,
            0,
            0,
            TAG_DIALOG_RETRY_FCM_TOKEN
        )
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) progressDialog.show() else progressDialog.dismiss()
    }

    /**
     * Result of settingsLauncher: a grant proceeds, and so does a denial when no rationale may be
     * shown; a denial while a rationale may still be shown falls through the when and does
     * nothing.
     */
    private fun onPostNotificationsResult(isGranted: Boolean) {
        // Stays on this screen only while the system may still show the permission rationale
        when {
            isGranted -> {
                triggerSetup()
            }
            !shouldShowRequestPermissionRationale(POST_NOTIFICATIONS) -> {
                triggerSetup()
            }
        }
    }

    /**
     * Result of permissionLauncher: a grant, or a denial while a rationale may still be shown,
     * goes straight to setup; any other denial shows a continue dialog, and setup then waits for
     * its positive button.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        when {
            isGranted -> {
                triggerSetup()
            }
            shouldShowRequestPermissionRationale(POST_NOTIFICATIONS) -> {
                triggerSetup()
            }
            else -> {
                CommonDialogFragment.show(
                    this,
                    app.common.presentation.R.string.common_dialog_title_post_notification_failure,
                    app.common.presentation.R.string.common_dialog_message_post_notification_failure,
                    null,
                    R.string.common_dialog_button_continue_setup,
                    0,
                    0,
                    TAG_DIALOG_OK_NEVER_ASK_AGAIN
                )
            }
        }
    }

    /**
     * A new callback object is built on every read of this property; it holds no state and works
     * only through the view model and triggerSetup.
     */
    override val callback: CommonDialogFragment.ResultCallback get() = object : CommonDialogFragment.ResultCallback {
        override fun onResult(which: Int, tag: String?) {
            when (tag) {
                TAG_DIALOG_MPP_RETRYABLE -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.retry()
                    } else {
                        viewModel.resolveError()
                    }
                }

                // Both dialogs continue setup only on the positive button; any other result leaves
                // the screen as it is.
                TAG_DIALOG_RETRY_FCM_TOKEN,
                TAG_DIALOG_OK_NEVER_ASK_AGAIN -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        triggerSetup()
                    }
                }
                TAG_DIALOG_UNRETRYABLE -> viewModel.resolveError()
                TAG_DIALOG_RETRYABLE -> viewModel.resolveError()
                TAG_DIALOG_MPP_UNRETRYABLE -> viewModel.resolveError()
            }
        }
    }

    override fun LifecycleOwner.showGenericAlert(throwable: BaseApiException) {
        app.dialog2.GenericDialog.show(this, throwable.msgTitle, throwable.message)
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * The channel check looks at the whole list: on first run it is empty, so PushNotifier's
     * channels and the OTHER channel are created; once any channel exists, both steps are skipped,
     * even if OTHER is absent.
     */
    internal fun triggerSetup() {
        // Notification channels are created once, before the first setup request
        if (NotificationManagerCompat.from(requireContext()).notificationChannels.isEmpty()) {
            PushNotifier.createChannels(requireContext())

            NotificationTracker.getInstance()
                .ensureChannel(requireContext(), MebukiNotificationChannel.OTHER.id)
        }

        setupNotifications()
    }

    private fun setupNotifications() {
        viewModel.onSetupNotificationClick()
    }

    companion object {
        const val INITIAL_STATE = 0
        internal const val TAG_DIALOG_RETRY_FCM_TOKEN = "TAG_DIALOG_RETRY_FCM_TOKEN"
        internal const val TAG_DIALOG_OK_NEVER_ASK_AGAIN = "TAG_DIALOG_OK_NEVER_ASK_AGAIN"
    }
}
