/*
 * Shows a screen bound to the shared view model whose only way out is closing the activity. Back
 * asks the view model to emit its next event, and any value observed on nextNavigationEvents
 * finishes the activity through runWithExitTransition.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.jalmera.databinding.JalmeRaHeaderBinding as FragmentApplyJalmeRaCardUnavailableBinding

class ApplyJalmeRaCardUnavailableFragment : Fragment() {
    private val viewModel: ApplyJalmeRaCardViewModel by activityViewModels()

    private var binding: FragmentApplyJalmeRaCardUnavailableBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentApplyJalmeRaCardUnavailableBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback goes away with the view rather than with the
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.emitNextEvent()
        }

        with(viewModel) {
            // Observed without EventObserver, so every value delivered runs this block, including
            // the latest value LiveData hands to a newly created view.
            nextNavigationEvents.observe(viewLifecycleOwner) {
                val activity = requireActivity()
                activity.runWithExitTransition {
                    activity.finish()
                }
            }
        }
    }
}
