/*
 * Shows the biometric setup buttons bound to the activity-scoped FirstStepViewModel. Message
 * events go to a navigate action built from the NavController. startDemoLive events go to a prompt
 * action that is given this fragment. The fragment also supplies the dialog result callback that
 * opens the system security settings.
 */
package jp.co.qualatro.rgra.feature.firststep

import analysis2.findNavController
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.activityViewModels
import app.dialog.CommonDialogFragment.CallbackProvider
import app.dialog.CommonDialogFragment.ResultCallback
import app.dialog.EventObserver
import app.firststep.binding.FirstStepButtonsBinding
import app.launcher.ActivityLauncher
import javax.inject.Inject
import jp.co.qualatro.rgra.common.util.BiometricHelper

/**
 * 生体認証登録
 */
class SetupBiometricsFragment : BaseSetupBiometricsFragment(), CallbackProvider {
    @Inject
    lateinit var biometricHelper: BiometricHelper
    @Inject
    lateinit var router: ActivityLauncher

    internal val viewModel: FirstStepViewModel by activityViewModels()
    /**
     * Internal so other code in the module can hold the prompt here; null means there is no prompt
     * to cancel.
     */
    internal var biometricPrompt: BiometricPrompt? = null
    private lateinit var binding: FirstStepButtonsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FirstStepButtonsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any running authentication along with the view, so a prompt started for this
        // view does not keep running after it; a null prompt skips this.
        biometricPrompt?.cancelAuthentication()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.messages.observe(viewLifecycleOwner, EventObserver(SetupBiometricsNavigateAction(findNavController())))
        // The next button's event (emitStartDemo) asks the system's prompt; an EventObserver hands an event to
        // one observer only.
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver(SetupBiometricsPromptAction(this)))
    }

    // Only the positive button of the "biometricsErrorTag" dialog opens the security settings.
    override val callback: ResultCallback
        get() = ResultCallback { which, tag ->
            if (tag == "biometricsErrorTag" && which == DialogInterface.BUTTON_POSITIVE) {
                // A new ResultCallback is built each time callback is read. The intent names only
                // the action, leaving the system to resolve the settings screen, and it starts
                // from this fragment, so the fragment must be attached.
                startActivity(Intent().setAction("android.settings.SECURITY_SETTINGS"))
            }
        }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
