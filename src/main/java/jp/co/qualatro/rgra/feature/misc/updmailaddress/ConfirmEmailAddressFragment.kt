/*
 * Final confirmation screen of the email address update. It shares the activity-scoped
 * UpdateEmailAddressViewModel with the earlier entry screens, and it observes that view model's
 * LiveData once the view exists. When the update state becomes InputPassword, it launches a
 * password activity. The result of that activity either sends the stored address with the returned
 * password, finishes the activity, or re-enables clicks. Errors go to handleError, and dialog
 * button presses come back through callback, routed by tag. Back presses call triggerUpdateSuccess
 * instead of leaving the screen.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import app.analytics2.ScreenTracker
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.util.TextCallback
import app.databinding4.UpdateEmailAddressBinding as FragmentConfirmEmailAddressBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared

class ConfirmEmailAddressFragment : BaseConfirmEmailAddressFragment(),
    CommonDialogFragment.CallbackProvider, ErrorDisplay, TextCallback {

    /**
     * Builds the intent that subscribeUpdateResult launches for password entry.
     */
    @Inject
    lateinit var navigator: UpdateEmailAddressNavigator

    @Inject
    lateinit var screenTracker: ScreenTracker

    private var binding by autoCleared<FragmentConfirmEmailAddressBinding>()

    /**
     * activityViewModels returns the instance owned by the host activity, so the address typed on
     * the earlier screens is readable here.
     */
    internal val viewModel: UpdateEmailAddressViewModel by activityViewModels()

    /**
     * Retryable tags re-enable clicks on any button but retry only on the positive one. The bank's
     * refusal clears the error so the update can be sent again. The MPP unretryable tag finishes on
     * any button, and the "javaClass" tag only on positive.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MPP_RETRYABLE" -> {
                    viewModel.setDisableClicks(false)
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.retry()
                    }
                }
                "TAG_DIALOG_UNRETRYABLE" -> viewModel.retry()
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    requireActivity().finish()
                }
                "javaClass" -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        requireActivity().finish()
                    }
                }
            }
        }

    /**
     * Created in onViewCreated, so viewLifecycleOwner is read once the view exists. Reading it
     * earlier throws.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; registering later throws.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { it: ActivityResult ->
            dispatch(it)
        }

    /**
     * Routes the password screen's result code: RESULT_OK sends the update, 1000 finishes the
     * activity, and anything else, such as RESULT_CANCELED, only unlocks clicks.
     */
    private fun dispatch(it: ActivityResult) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // Throws IllegalArgumentException when the returned intent or its "keyPassword"
                // extra is missing.
                val password = requireNotNull(it.data?.getStringExtra("keyPassword"))
                // Filled by the entry screens through the shared view model; a null value here
                // throws rather than sending an empty address.
                val emailAddress = requireNotNull(viewModel.emailAddressInput.value)
                viewModel.executeUpdateEmailAddress(emailAddress, password)
            }
            // A result code of 1000 finishes the whole activity without sending the update.
            1000 -> {
                requireActivity().finish()
            }
            else -> {
                // Without this reset, the button that launched the password screen would stay
                // disabled after a cancel.
                viewModel.setDisableClicks(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so the callback is active only while the
        // fragment is started and it removes itself when the fragment is destroyed. While it is
        // active, back neither pops nor finishes.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.triggerUpdateSuccess()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmEmailAddressBinding.inflate(inflater, container, false)
        // Needed so LiveData read by the layout's binding expressions updates the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Ignores the tag: every call marks the activity's result as RESULT_OK and finishes it.
     */
    override fun onResult(tag: String) {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        with(viewModel) {
            // Every observer uses the view lifecycle, so a recreated view registers fresh
            // observers instead of adding to old ones.
            updateResult.observe(viewLifecycleOwner, navigateBackEvent())
            navigateEvent.observe(viewLifecycleOwner, returnToSettingsEvent())
            // A plain Observer receives the current value when it is added, not only later
            // changes.
            updateResultState.observe(viewLifecycleOwner, subscribeUpdateResult())
            // Observed with the view lifecycle as owner, so it is removed when the view is
            // destroyed.
            errorEvent.observe(viewLifecycleOwner, showDialogEvent())
            inProgress.observe(viewLifecycleOwner, handleLoading())
            completeEvent.observe(viewLifecycleOwner, sendVerificationEvent())
        }
    }

    /**
     * Returns to the previous destination in the navigation graph.
     */
    private fun navigateBackEvent(): EventObserver<Unit> {
        return EventObserver {
            findNavController().popBackStack()
        }
    }

    private fun returnToSettingsEvent(): EventObserver<Unit> {
        // RESULT_OK tells the activity that started this flow that the update finished.
        return EventObserver { requireActivity().run { setResult(Activity.RESULT_OK); finish() } }
    }

    /**
     * Hands this fragment, its context and the error to ErrorDisplay.handleError.
     */
    private fun showDialogEvent(): EventObserver<Throwable> {
        return EventObserver { error ->
            handleError(this, requireContext(), error)
        }
    }

    /**
     * true shows the progress dialog and false dismisses it; every value triggers one of the two.
     */
    private fun handleLoading(): Observer<Boolean> {
        return Observer { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
    }

    private fun subscribeUpdateResult(): Observer<UpdateEmailAddressState> {
        return Observer {
            // Only InputPassword launches the password screen; every other state is ignored.
            if (it is UpdateEmailAddressState.InputPassword) {
                resultLauncher.launch(navigator.createPasswordInputIntent(requireContext()))
            }
        }
    }

    /**
     * completeEvent only unlocks clicks here; it does not navigate from this screen.
     */
    private fun sendVerificationEvent(): EventObserver<Unit> {
        return EventObserver {
            viewModel.setDisableClicks(false)
        }
    }
}
