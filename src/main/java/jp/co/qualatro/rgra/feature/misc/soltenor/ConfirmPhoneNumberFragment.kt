/*
 * Runs the confirmation step of a phone number update, driven by the activity-scoped
 * UpdatePhoneNumberViewModel it shares with the entry screen. The view model's password event
 * launches an external activity through resultLauncher, and onPasswordResult either sends the
 * returned password back or ends the flow. The loading state shows or dismisses a progress dialog.
 * Completion, exit and back events set the activity result where needed and close the host
 * activity through one exit path. Dialog callbacks retry or close depending on the dialog tag, and
 * errors are shown only while the view model is in an update error state.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.util.TextCallback
import app.ui.fragment.UpdatePhoneNumberBinding as FragmentConfirmPhoneNumberBinding
import app.soltenor.PhoneState
import app.analytics2.ScreenTracker
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.Event
import app.dialog.EventObserver
import app.dialog.autoCleared

class ConfirmPhoneNumberFragment :
    BaseConfirmPhoneNumberFragment(),
    ErrorDisplay,
    CommonDialogFragment.CallbackProvider,
    TextCallback {

    @Inject
    lateinit var router: PhoneNumberRouter

    @Inject
    lateinit var screenTracker: ScreenTracker

    private var binding by autoCleared<FragmentConfirmPhoneNumberBinding>()

    internal val viewModel by activityViewModels<UpdatePhoneNumberViewModel>()

    private var progress by autoCleared<ProgressDialog>()

    /**
     * Registered in a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires. It is launched only from the password event observer.
     */
    internal val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPasswordResult)

    /**
     * The result code picks the outcome. RESULT_OK forwards the password to the view model, and
     * 1000 closes the activity without setting a result here. Any other code, such as a cancel,
     * only clears loading, which leaves the user on this screen to try again.
     */
    private fun onPasswordResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A RESULT_OK that lacks the KEY_PASSWORD extra throws IllegalArgumentException
                // instead of sending a null password.
                val password = requireNotNull(result.data?.getStringExtra("KEY_PASSWORD"))
                viewModel.sendPassword(password)
            }
            1000 -> {
                finishActivity()
            }
            else -> {
                viewModel.setLoading(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every observer is tied to viewLifecycleOwner, so each is registered again for each new
        // view and stops with it.
        viewModel.loading().observe(viewLifecycleOwner, Observer { isLoading -> setLoadingVisible(isLoading) })
        // An exit reports RESULT_CANCELED to the caller before closing, while a navigate-back
        // event below closes without setting any result.
        viewModel.exitEvent().observe(viewLifecycleOwner, EventObserver {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            finishActivity()
        })
        viewModel.navigateBackEvent().observe(viewLifecycleOwner, EventObserver {
            finishActivity()
        })
        viewModel.passwordEvent().observe(viewLifecycleOwner, EventObserver<Intent> {
            resultLauncher.launch(it)
        })
        viewModel.completeEvent().observe(viewLifecycleOwner, EventObserver {
            requireActivity().setResult(Activity.RESULT_OK)
            finishActivity()
        })
        // This uses a plain Observer, not EventObserver, because showAlertOnUnretryable decides
        // for itself whether to read the event.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { showAlertOnUnretryable(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses go to the view model, which decides what follows. The callback is tied to
        // the fragment's lifecycle rather than the view's.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onConfirmBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new progress dialog is built for each view with the view's lifecycle owner and the
        // child fragment manager.
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        binding = FragmentConfirmPhoneNumberBinding.inflate(inflater, container, false)
        // With the lifecycle owner set, data-binding expressions on LiveData refresh while the
        // view is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            progress.show()
        } else {
            progress.dismiss()
        }
    }

    /**
     * Every way this fragment closes the activity goes through here, so the exit transition runs
     * before finish.
     */
    private fun finishActivity() {
        val activity = requireActivity()
        activity.runWithExitTransition {
            activity.finish()
        }
    }

    /**
     * A new callback is built on each read. Retryable tags clear loading first so the progress
     * dialog does not linger during the retry. Unretryable tags close the activity. The javaClass
     * tag closes it only when which is -1, and unknown tags are ignored.
     */
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MPP_RETRYABLE" -> {
                    viewModel.setLoading(false)
                    viewModel.retryPhoneUpdate()
                }
                "TAG_DIALOG_UNRETRYABLE", "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    finishActivity()
                }
                "javaClass" -> {
                    if (which == -1) {
                        finishActivity()
                    }
                }
            }
        }

    /**
     * Any text callback is treated as success, whatever its tag: RESULT_OK is set and the activity
     * closes.
     */
    override fun onResult(tag: String) {
        requireActivity().setResult(Activity.RESULT_OK)
        finishActivity()
    }

    private fun showAlertOnUnretryable(event: Event<Throwable>) {
        // Only PhoneState.UpdError shows the error. In any other state the event is not read here
        // at all.
        when (viewModel.state) {
            is PhoneState.UpdError -> {
                event.getContentIfNotHandled()?.let { handleError(requireContext(), it) }
            }
            else -> {
                // ignored
            }
        }
    }

}
