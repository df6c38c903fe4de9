/*
 * Shows the phone number entry form, bound to the same activity-scoped UpdatePhoneNumberViewModel
 * the confirmation screen uses. Back presses and view model events drive the screen. An exit
 * cancels and finishes the activity, input errors go to handleError, and the confirm event
 * navigates to the confirmation fragment. Each of the three number areas observes its own change
 * type to show or hide its error state, and dialog callbacks retry or close depending on the tag.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.ui.fragment.UpdatePhoneNumberFormBinding as FragmentEnterPhoneNumberBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared

class EnterPhoneNumberFragment :
    BaseEnterPhoneNumberFragment(),
    ErrorDisplay,
    CommonDialogFragment.CallbackProvider {

    private var binding by autoCleared<FragmentEnterPhoneNumberBinding>()

    /**
     * Scoped to the activity so the confirmation fragment reads the same numbers and state entered
     * here.
     */
    private val viewModel by activityViewModels<UpdatePhoneNumberViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEnterPhoneNumberBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Unlike the confirmation screen, a retry here does not clear loading first. Unretryable tags
     * close the activity after its exit transition, and any other tag does nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback { _, tag ->
        when (tag) {
            "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MPP_RETRYABLE" -> {
                viewModel.retryPhoneUpdate()
            }
            "TAG_DIALOG_UNRETRYABLE", "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                val activity = requireActivity()
                activity.runWithExitTransition {
                    activity.finish()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is removed once this view is destroyed, for
        // example after navigating to confirmation, which registers its own callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }
        // An exit sets RESULT_CANCELED and calls finish directly, with no exit transition.
        viewModel.exitEvent().observe(viewLifecycleOwner, EventObserver {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        })
        // The payload of the input error event is passed to handleError, which shows it in the
        // current context.
        viewModel.inputErrorEvent().observe(viewLifecycleOwner, EventObserver {
            handleError(requireContext(), it)
        })
        // Changed shows the area's error state and NotChanged hides it. Any other value leaves the
        // view as it is. The same rule applies to the business and home areas below.
        // The confirmation follows the entry.
        viewModel.confirmEvent.observe(viewLifecycleOwner, EventObserver { findNavController().navigate(R.id.confirmPhoneNumberFragment) })
        // The mobile area maps to the binding's thirdPanel through the extension properties at the
        // end of the file.
        viewModel.mobileArea().changeType().observe(viewLifecycleOwner, Observer {
            when (it) {
                ChangeType.Changed -> ViewUtils.showError(binding.mobileArea)
                ChangeType.NotChanged -> ViewUtils.hideError(binding.mobileArea)
                else -> Unit
            }
        })
        viewModel.businessArea().changeType().observe(viewLifecycleOwner, Observer {
            when (it) {
                ChangeType.Changed -> ViewUtils.showError(binding.businessArea)
                ChangeType.NotChanged -> ViewUtils.hideError(binding.businessArea)
                else -> Unit
            }
        })
        viewModel.homeArea().changeType().observe(viewLifecycleOwner, Observer {
            when (it) {
                ChangeType.Changed -> ViewUtils.showError(binding.homeArea)
                ChangeType.NotChanged -> ViewUtils.hideError(binding.homeArea)
                else -> Unit
            }
        })
    }
}

// The number areas of the entry layout: home, business and mobile panels.
private val FragmentEnterPhoneNumberBinding.homeArea get() = firstPanel
private val FragmentEnterPhoneNumberBinding.businessArea get() = secondPanel
private val FragmentEnterPhoneNumberBinding.mobileArea get() = thirdPanel
