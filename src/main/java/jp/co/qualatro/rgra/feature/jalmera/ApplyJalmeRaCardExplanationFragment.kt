/*
 * Shows the explanation step of the card application using the view model it shares with the
 * activity. The system back button is redirected to the view model's emitNextEvent instead of
 * leaving the screen. The view model's events then decide the outcome: an occupation event moves
 * on through ExplanationNextAction, and a next event finishes the activity.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.jalmera.databinding.FragmentApplyJalmeRaCardExplanationBinding

class ApplyJalmeRaCardExplanationFragment : ApplyJalmeRaCardExplanationFragmentBase() {
    private var binding: FragmentApplyJalmeRaCardExplanationBinding by autoCleared()

    private val viewModel: ApplyJalmeRaCardViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentApplyJalmeRaCardExplanationBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed; while it is
        // active, back presses go here and the default back handling does not run.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.emitNextEvent()
        }

        viewModel.occupationNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                ExplanationNextAction(this)(Unit)
            }
        )

        viewModel.nextNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // Finishes directly, without the exit transition the other steps use.
                activity?.finish()
            }
        )
    }
}
