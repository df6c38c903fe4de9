/*
 * Handles the first pass code entry of setup and shares FirstStepViewModel with the re-entry
 * screen. A keypad text result clears any earlier re-entry and moves to the confirmation screen. A
 * true isPasscodeValid shows a non-cancelable redo dialog, and a demo start also moves to
 * confirmation.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.firststep.binding.FirstStepBinding
import app.launcher.ActivityLauncher
import javax.inject.Inject
import jp.co.qualatro.rgra.common.util.TextCallback

class SetupPassCodeFragment : SetupPassCodeFragmentBase(), TextCallback {

    @Inject
    internal lateinit var router: ActivityLauncher

    private val viewModel: FirstStepViewModel by activityViewModels()

    private lateinit var binding: FirstStepBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FirstStepBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.isProcessing.observe(viewLifecycleOwner, this::onLoadingChanged)
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver { onFinish() })
        viewModel.isPasscodeValid.observe(viewLifecycleOwner, this::onPasscodeValidChanged)
    }

    /**
     * Clearing first ensures that a new code entered after coming back here never meets old
     * confirmation digits left in the shared view model.
     */
    override fun onResult(tag: String) {
        viewModel.clearRePasscode()
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_setup_pass_code_submission_to_setup_pass_code_again))
    }

    private fun onPasscodeValidChanged(isValid: Boolean) {
        // Only true raises the dialog; false emissions are ignored.
        if(isValid){
            CommonDialogFragment.show(
                this,
                app.common.presentation.R.string.add_bank_success,
                app.common.presentation.R.string.passcode_invalid_change_message,
                null,
                R.string.common_dialog_button_redo,
                0,
                0,
                TAG_DIALOG_PASSCODE_INVALID,
                cancelable = false
            )
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // The root's enabled state is the inverse of isProcessing: true disables it and false
        // enables it.
        requireView().isEnabled = !isLoading
    }

    /**
     * Goes to the same destination as onResult but without clearRePasscode, so any re-entered
     * value stays in the view model.
     */
    private fun onFinish() {
        findNavController().navigate(R.id.action_setup_pass_code_submission_to_setup_pass_code_again)
    }

    companion object {
        const val INITIAL_STATE = 0
        internal const val TAG_DIALOG_PASSCODE_INVALID = "TAG_DIALOG_PASSCODE_INVALID"
    }
}
