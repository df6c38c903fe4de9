/*
 * Screen shown when an address update is unavailable. It binds the activity-scoped view model into
 * its layout and sends back presses to the view model. When the view model's back event fires, it
 * finishes the activity with the default transition. It turns each address info value into the
 * layout's warning state.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import app.databinding3.ActivityUpdateAddressBinding as FragmentUpdateAddressUnavailableBinding
import app.dialog.EventObserver
import app.dialog.autoCleared

internal class UpdateAddressUnavailableFragment : HiltUpdateAddressUnavailableFragment() {

    private val viewModel by activityViewModels<UpdateAddressViewModel>()

    private var binding: FragmentUpdateAddressUnavailableBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpdateAddressUnavailableBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, so this callback replaces the default back behaviour only
        // while the view exists and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.navigateBack()
        }
        viewModel.navigateBackEvent.observe(viewLifecycleOwner, EventObserver {
            // Close this screen
            val activity = requireActivity()
            activity.runWithDefaultTransition {
                activity.finish()
            }
        })

        viewModel.addressInfo.observe(viewLifecycleOwner) { error ->
            binding.setWarningState(UpdateAddressUnavailableItem(error, this))
        }
    }

}
