/*
 * Shows the not-registered notice when availability is NotRegistration, using the activity-scoped
 * PhoneAuthUnavailableViewModel. onViewCreated turns the ViewModel's finishEvent into finishing
 * the host activity and its notRegistrationEvent into opening the help URL held in the
 * unregistered_kyc_help_url string resource.
 */
package jp.co.qualatro.rgra.feature.phoneauth.unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.AndroidUtils
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.feature.phoneauth.R
import app.phoneauth.databinding.PhoneAuthUnavailableOtherBinding

class PhoneAuthNotRegistrationFragment : PhoneAuthNotRegistrationBaseFragment() {

    private val viewModel by activityViewModels<PhoneAuthUnavailableViewModel>()
    private var binding by autoCleared<PhoneAuthUnavailableOtherBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneAuthUnavailableOtherBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                // Qualified because inside apply a bare viewModel resolves to the binding's
                // property.
                viewModel = this@PhoneAuthNotRegistrationFragment.viewModel
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })
        // Fires after emitNotRegistration; the target lives in a string resource, so changing it
        // means editing that resource, not this code.
        viewModel.notRegistrationEvent.observe(viewLifecycleOwner, EventObserver {
            AndroidUtils.openUrlFromResource(requireContext(), R.string.unregistered_kyc_help_url)
        })
    }

}
