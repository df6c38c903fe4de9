/*
 * Runs the phone-number inquiry screen on the activity-scoped ResonaAuthViewModel that the flow
 * shares. The view model's events open a web link taken from a string resource, navigate up, or
 * finish the activity with its exit transition. The system back press is passed to the view model,
 * which then sends one of these events.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import analysis2.findNavController
import app.dialog.EventObserver
import app.dialog.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import binding.FragmentInquirePhoneNumberBinding

@AndroidEntryPoint
class InquirePhoneNumberFragment : Fragment() {

    private var binding: FragmentInquirePhoneNumberBinding by autoCleared()

    private val viewModel: ResonaAuthViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This local binding hides the field of the same name. The field is set inside also, and
        // the local's root is returned.
        val binding = FragmentInquirePhoneNumberBinding.inflate(inflater, container, false)
        binding.also {
            this.binding = it
            this.binding.viewModel = viewModel
            this.binding.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The event carries a string resource id. Its text is parsed as a URI and opened with
        // ACTION_VIEW.
        viewModel.dialogEvent.observe(viewLifecycleOwner, EventObserver { id: Int ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(id))))
        })

        viewModel.backEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().run { runWithExitTransition { finish() } }
        })

        // The callback is bound to viewLifecycleOwner, so it is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onClickBack()
        }
    }
}
