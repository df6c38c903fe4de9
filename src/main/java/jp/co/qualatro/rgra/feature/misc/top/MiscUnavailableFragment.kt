/*
 * Shows the screen reached when contact details are unavailable, bound to the same activity-scoped
 * MiscViewModel as the list screen. Back presses go to the view model, and its closeEvent finishes
 * the activity through runWithExitTransition.
 */
package jp.co.qualatro.rgra.feature.misc.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialog.Event
import app.dialog.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.binding.FragmentMiscUnavailableBinding

@AndroidEntryPoint
internal class MiscUnavailableFragment : MiscUnavailableFragmentBase() {

    private val viewModel: MiscViewModel by activityViewModels()

    private var binding: FragmentMiscUnavailableBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMiscUnavailableBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 戻るボタンの押下はViewModelで処理する
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }

        // closeEvent is observed directly rather than through EventObserver, so each delivered
        // value closes the screen and the event's payload is never read.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            onCloseRequested(it)
        }
    }

    private fun onCloseRequested(event: Event<Unit>) {
        val activity = requireActivity()
        activity
            .runWithExitTransition {
                activity.finish()
            }
    }
}
