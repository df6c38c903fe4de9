/*
 * Shows the maintenance notice, one of the three screens PhoneAuthUnavailableActivity picks from
 * availability (here Maintenance). onCreateView binds the activity-scoped ViewModel and a
 * DialogSpec built from the RO2901M06 strings. Both the DialogSpec's onConfirm and a delivered
 * finishEvent finish the host activity.
 */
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
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.feature.phoneauth.R
import app.phoneauth.databinding.PhoneAuthUnavailableBinding

class PhoneAuthMaintenanceFragment : Fragment() {

    /**
     * activityViewModels returns the instance scoped to the host activity, the same one the
     * activity gets through viewModels, so availability and events are shared.
     */
    private val viewModel by activityViewModels<PhoneAuthUnavailableViewModel>()
    private var binding by autoCleared<PhoneAuthUnavailableBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneAuthUnavailableBinding.inflate(inflater, container, false)
            .apply {
                // Lets LiveData used by the layout's binding expressions follow the view's
                // lifecycle, not the fragment's.
                lifecycleOwner = viewLifecycleOwner
                // Qualified with the fragment label because inside apply a bare viewModel names
                // the binding's own property.
                viewModel = this@PhoneAuthMaintenanceFragment.viewModel
                warning = object : DialogSpec {
                    override val title = ViewUtils.toAppString(getString(R.string.RO2901M06_label_title))
                    override val message =
                        ViewUtils.toAppString(getString(R.string.RO2901M06_label_description))
                    override val subtitle =
                        ViewUtils.toAppString(getString(R.string.RO2901M06_button_back_to_top))
                    override val onConfirm: (() -> Unit) = { requireActivity().finish() }
                }
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying the observer to viewLifecycleOwner drops it when the view is destroyed, so a
        // recreated view does not stack a second finisher.
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })
    }

}
