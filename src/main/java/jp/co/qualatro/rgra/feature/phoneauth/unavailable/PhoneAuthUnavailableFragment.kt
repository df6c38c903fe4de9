package jp.co.qualatro.rgra.feature.phoneauth.unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialog.DialogSpec
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.toAppString
import jp.co.qualatro.rgra.feature.phoneauth.R
import jp.co.qualatro.rgra.feature.phoneauth.databinding.FragmentPhoneAuthUnavailableBinding

/**
 * Same pattern as the maintenance screen, with the RO2901M07 strings.
 */
class PhoneAuthUnavailableFragment : Fragment() {

    /**
     * Activity-scoped, so finish events come from the instance the activity also reads.
     */
    private val viewModel by activityViewModels<PhoneAuthUnavailableViewModel>()
    private var binding by autoCleared<FragmentPhoneAuthUnavailableBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneAuthUnavailableBinding.inflate(inflater, container, false)
            .apply {
                // Tying bindings to the view lifecycle avoids updating views that were already
                // destroyed.
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@PhoneAuthUnavailableFragment.viewModel
                warning = object : DialogSpec {
                    override val title = getString(R.string.RO2901M07_label_title).toAppString()
                    override val message =
                        getString(R.string.RO2901M07_label_description).toAppString()
                    override val subtitle =
                        getString(R.string.RO2901M07_button_back_to_top).toAppString()
                    // The dialog's confirm action ends the activity rather than navigating back
                    // inside the graph.
                    override val onConfirm: (() -> Unit) = { requireActivity().finish() }
                }
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered per view, so recreating the view does not stack observers.
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })
    }

}
