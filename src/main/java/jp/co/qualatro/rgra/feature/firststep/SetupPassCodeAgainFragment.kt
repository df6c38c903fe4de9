/*
 * Handles re-entry of the pass code during setup, using the same activity-scoped
 * FirstStepViewModel as the first entry screen. Keypad text results run checkRePassCode, and
 * view-model events then pick the next screen: welcome on acceptance, main on a demo start, or a
 * redo dialog with a short vibration when the re-entry is flagged. Back is redirected to the first
 * entry screen.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.firststep.binding.FirstStepBinding2
import app.launcher.ActivityLauncher
import javax.inject.Inject
import jp.co.qualatro.rgra.common.util.TextCallback

class SetupPassCodeAgainFragment : SetupPassCodeAgainFragmentBase(), TextCallback {

    @Inject
    internal lateinit var router: ActivityLauncher

    /**
     * Looked up lazily because requireContext works only once the fragment is attached; the first
     * use is in onValidChaged.
     */
    private val vibrator: Vibrator by lazy {
        requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    internal val viewModel: FirstStepViewModel by activityViewModels()

    private lateinit var binding: FirstStepBinding2

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Back returns to the first pass code entry instead of leaving the flow
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // With inclusive false, setup_pass_code itself stays on the stack and becomes the
            // visible screen; the callback goes away with the view lifecycle.
            findNavController().popBackStack(R.id.setup_pass_code, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FirstStepBinding2.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each message event names the next destination (biometrics once the pass code is saved).
        viewModel.messages.observe(viewLifecycleOwner, EventObserver(PassCodeAgainProgressAction(this)))
        viewModel.isProcessing.observe(viewLifecycleOwner, this::onLoadingChanged)
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver { onFinish() })
        viewModel.acceptLive.observe(viewLifecycleOwner, EventObserver { onPassCodeValid() })
        viewModel.isRePasscodeValid.observe(viewLifecycleOwner, this::onValidChaged)
    }

    /**
     * The tag is ignored; every text result triggers the re-entry check.
     */
    override fun onResult(tag: String) {
        checkRePassCode(viewModel)
    }

    private fun onValidChaged(isValid: Boolean) {
        // Vibrates for 20 ms on every emission, true or false; only true shows the redo dialog.
        vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))

        if (isValid) showRetryPassCode()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // The root view is enabled again as soon as isProcessing reports false.
        requireView().isEnabled = !isLoading
    }

    private fun showRetryPassCode() {
        // Not cancelable, so it can only be closed with its button.
        CommonDialogFragment.show(
                this,
                app.common.presentation.R.string.passcode_invalid_change_title,
                app.common.presentation.R.string.passcode_invalid_change_message,
                null,
                R.string.common_dialog_button_redo,
                0,
                0,
                TAG_DIALOG_PASSCODE_INVALID_UNMATCH,
                cancelable = false
        )
    }

    private fun onPassCodeValid() {
        findNavController().navigate(R.id.action_setup_pass_code_again_submission_to_setup_welcome)
    }

    /**
     * A demo start skips the welcome screen and opens main with BUNDLE_KEY_IS_FIRST set to true.
     */
    private fun onFinish() {
        findNavController().navigate(
            R.id.action_setup_pass_code_again_submission_to_main,
            bundleOf(BUNDLE_KEY_IS_FIRST to true)
        )
    }

    companion object {
        const val INITIAL_STATE = 0
        internal const val TAG_DIALOG_PASSCODE_INVALID_UNMATCH = "TAG_DIALOG_PASSCODE_INVALID_UNMATCH"
        internal const val BUNDLE_KEY_IS_FIRST = "BUNDLE_KEY_IS_FIRST"
    }
}
