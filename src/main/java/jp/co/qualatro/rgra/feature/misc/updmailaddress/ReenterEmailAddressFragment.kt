/*
 * Second entry screen, where the address is typed again. It uses the same activity-scoped
 * UpdateEmailAddressViewModel as the first screen, so both inputs are checked against shared
 * state. Observers added in onViewCreated turn view-model events into UI: updateResult pops back,
 * navigateEvent finishes the activity, emailErrorEvent puts the message on the input field, and
 * completeEvent moves on to the confirmation screen. Every dialog result unlocks clicks, whatever
 * button or tag it carries.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.R
import app.databinding4.SoftKeyInputFragmentBinding as FragmentReenterEmailAddressBinding
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.ViewUtils.showSoftKeyboard

class ReenterEmailAddressFragment : BaseReenterEmailAddressFragment(),
    CommonDialogFragment.CallbackProvider {

    private var binding by autoCleared<FragmentReenterEmailAddressBinding>()

    internal val viewModel: UpdateEmailAddressViewModel by activityViewModels()

    /**
     * Ignores both the button and the tag, so closing any dialog shown from this screen leaves the
     * buttons usable.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, _ ->
            viewModel.setDisableClicks(false)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReenterEmailAddressBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            updateResult.observe(viewLifecycleOwner, updateEmailEvent())
            navigateEvent.observe(viewLifecycleOwner, returnToInputScreenEvent())
            emailErrorEvent.observe(viewLifecycleOwner, showReEnterEmailDialogEvent())
            // The confirmation screen reads the address from the same view model, so nothing is
            // passed in the navigation call.
            completeEvent.observe(viewLifecycleOwner, EventObserver { findNavController().navigate(R.id.confirmEmailAddressFragment) })
        }
        with(binding.inputEditText) {
            showSoftKeyboard(this)
        }
    }

    private fun updateEmailEvent(): EventObserver<Unit> {
        return EventObserver {
            findNavController().popBackStack()
        }
    }

    private fun returnToInputScreenEvent(): EventObserver<Unit> {
        return EventObserver {
            requireActivity().finish()
            viewModel.setDisableClicks(false)
        }
    }

    private fun showReEnterEmailDialogEvent(): EventObserver<String> {
        return EventObserver { errorDetail ->
            binding.inputEditText.error = errorDetail
            viewModel.setDisableClicks(false)
        }
    }
}
