/*
 * First entry screen of the email update, bound to the activity-scoped
 * UpdateEmailAddressViewModel. When the view is created, it observes three events. A re-enter
 * error shows its detail on the input field, navigateEvent finishes the activity, and nextEvent
 * opens the re-enter destination. The keyboard then opens on the input field. The error and finish
 * handlers call setDisableClicks(false), so buttons locked during the request respond again.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.R
import app.databinding4.SoftKeyInputBinding as FragmentEnterEmailAddressBinding
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.ViewUtils.showSoftKeyboard

class EnterEmailAddressFragment : BaseEnterEmailAddressFragment() {

    private var binding by autoCleared<FragmentEnterEmailAddressBinding>()

    internal val viewModel: UpdateEmailAddressViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterEmailAddressBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            reEnterEmailErrorEvent.observe(viewLifecycleOwner, showReEnterEmailDialogEvent())
            navigateEvent.observe(viewLifecycleOwner, finishActivityEvent())
            nextEvent.observe(viewLifecycleOwner, EventObserver { findNavController().navigate(R.id.reEnterEmailAddressDialogFragment) })
        }
        with(binding.inputEditText) {
            // Opens the keyboard as soon as the view is created, so typing can start without
            // tapping the field.
            showSoftKeyboard(this)
        }
    }

    private fun showReEnterEmailDialogEvent(): EventObserver<String> {
        return EventObserver { errorDetail ->
            binding.inputEditText.error = errorDetail
            viewModel.setDisableClicks(false)
        }
    }

    private fun finishActivityEvent(): EventObserver<Unit> {
        return EventObserver {
            requireActivity().finish()
            // finish() does not return early, so clicks are still re-enabled after the finish
            // request.
            viewModel.setDisableClicks(false)
        }
    }
}
