/*
 * Shows the notice for the AuthUnavailable case, chosen by PhoneAuthUnavailableActivity.
 * onCreateView binds the activity-scoped ViewModel and a DialogSpec whose title, message and
 * subtitle come from the RO2901M07 strings through ViewUtils.toAppString. Pressing confirm or
 * receiving the ViewModel's finishEvent both finish the host activity.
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
import app.phoneauth.databinding.PhoneAuthNoticeBinding

class PhoneAuthUnavailableFragment : Fragment() {

    private val viewModel by activityViewModels<PhoneAuthUnavailableViewModel>()
    private var binding by autoCleared<PhoneAuthNoticeBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneAuthNoticeBinding.inflate(inflater, container, false)
            .apply {
                // Binding expressions observing LiveData then follow the view lifecycle.
                lifecycleOwner = viewLifecycleOwner
                // The label picks the fragment's property; a bare name here would be the
                // binding's.
                viewModel = this@PhoneAuthUnavailableFragment.viewModel
                warning = object : DialogSpec {
                    override val title = ViewUtils.toAppString(getString(R.string.RO2901M07_label_title))
                    override val message =
                        ViewUtils.toAppString(getString(R.string.RO2901M07_label_description))
                    override val subtitle =
                        ViewUtils.toAppString(getString(R.string.RO2901M07_button_back_to_top))
                    // Same action as the finishEvent observer below, so either path closes the
                    // activity.
                    override val onConfirm: (() -> Unit) = { requireActivity().finish() }
                }
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed on viewLifecycleOwner so the observer is removed with the view.
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })
    }

}
