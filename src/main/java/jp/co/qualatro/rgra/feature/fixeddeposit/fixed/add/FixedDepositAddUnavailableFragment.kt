/*
 * Shows a limit-exceeded notice in the add-fixed-deposit flow, backed by the activity-shared
 * FixedDepositAddViewModel. The notice's title, subtitle and message come from string resources
 * that take no format arguments. Its confirm action finishes the activity after the exit
 * transition. The back button is passed to viewModel.onCancelClicked, and cancelEvent finishes the
 * activity directly, without that transition.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.FixedDepositAddToolbarBinding as FragmentFixedDepositAddUnavailableBinding
import app.dialog.EventObserver
import app.dialog.DialogSpec as UnavailableContent
import app.dialog.autoCleared

class FixedDepositAddUnavailableFragment : FixedDepositAddUnavailableFragmentBase() {
    private val viewModel: FixedDepositAddViewModel by activityViewModels()

    private var binding: FragmentFixedDepositAddUnavailableBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFixedDepositAddUnavailableBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Built anew for each view, so onConfirm captures this fragment and looks up the activity
        // only when tapped, not when the view is created.
        binding.setWarningViewModel(object : UnavailableContent {
            override val title: AppString = AppString.StringId(R.string.FD_IN_20_006_TITLE_LIMIT_EXCEEDED, emptyArray())
            override val message: AppString = AppString.StringId(R.string.FD_IN_20_006_MESSAGE_LIMIT_EXCEEDED, emptyArray())
            override val subtitle: AppString = AppString.StringId(R.string.FD_IN_20_006_SUBHEADER, emptyArray())
            override val onConfirm: () -> Unit = {
                val activity = requireActivity()
                activity.runWithExitTransition { activity.finish() }
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner so the callback is removed with the view and is not
        // registered twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onCancelClicked()
        }

        viewModel.cancelEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            requireActivity().finish()
        })
    }
}
