/*
 * Handles the security step of setup: it binds the shared FirstStepViewModel to a scroll form and
 * turns biometrics off in the view model each time the screen resumes. Message events go to
 * SetupSecurityResultHandler, and a demo-start event moves on to notification setup.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.dialog.EventObserver
import app.firststep.binding.ScrollFormBinding
import app.launcher.ActivityLauncher
import javax.inject.Inject

class SetupSecurityFragment : SetupSecurityFragmentBase() {

    @Inject
    internal lateinit var router: ActivityLauncher

    internal val viewModel: FirstStepViewModel by activityViewModels()

    private lateinit var binding: ScrollFormBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from another screen, so biometrics start off
        // whenever this screen is shown.
        viewModel.disableBiometrics()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.messages.observe(viewLifecycleOwner, EventObserver(SetupSecurityResultHandler(this)))
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver { onFinish() })
    }

    private fun onResult(message: Int) {
        // message is a string resource id, shown as a short toast.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun onFinish() {
        findNavController().navigate(R.id.action_security_to_setup_notification)
    }
}
