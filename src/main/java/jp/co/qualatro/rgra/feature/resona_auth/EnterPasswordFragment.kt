/*
 * Runs another input screen on the activity-scoped ResonaAuthViewModel, with the same structure as
 * its sibling fragments. The binding gets the view model and the view lifecycle owner so layout
 * expressions update. Once the view exists, navigation and finish events are handed to handlers
 * built around this fragment, and passwordField gets focus with the keyboard shown.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.auth.binding.ResonaAuthFabBinding as FragmentEnterPasswordBinding
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.showKeyboard

class EnterPasswordFragment : BaseEnterPasswordFragment() {
    private val viewModel: ResonaAuthViewModel by activityViewModels()
    private var binding: FragmentEnterPasswordBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disable the back key on this screen
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back key is disabled
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterPasswordBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Using viewLifecycleOwner rather than the fragment stops layout updates after
        // onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are scoped to the view, so they detach with it and are re-added in each
        // onViewCreated.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(EnterPasswordNavigationHandler(this)))
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver(EnterPasswordFinishAction(this)))
        binding.passwordField.showKeyboard()
    }
}
