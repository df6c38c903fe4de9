/*
 * Shows the step that asks for a phone number, bound to the activity-scoped ResonaAuthViewModel.
 * Back presses are consumed from onCreate on, so the screen is left only through view-model
 * events. Dialog events go to RequirePhoneNumberOpenLinkAction and finish events go to
 * RequirePhoneNumberFinishAction, and both are observed against the view lifecycle.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import binding.FragmentRequirePhoneNumberBinding

class RequirePhoneNumberFragment : RequirePhoneNumberFragmentBase() {
    private val viewModel: ResonaAuthViewModel by activityViewModels()

    private var binding by autoCleared<FragmentRequirePhoneNumberBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the callback's owner, so back is blocked only while this fragment is
        // alive and the block is lifted when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Do nothing
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRequirePhoneNumberBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.dialogEvent.observe(
            viewLifecycleOwner,
            EventObserver(RequirePhoneNumberOpenLinkAction(this))
        )
        viewModel.finishEvent.observe(
            viewLifecycleOwner,
            EventObserver(RequirePhoneNumberFinishAction(this))
        )
    }
}
