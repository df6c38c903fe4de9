/*
 * Shows an explanation layout bound to the activity-scoped view model and swallows back presses,
 * so the user cannot leave this screen that way. When the view model's clear-input event fires, a
 * navigator built around this fragment receives it.
 */
package jp.co.qualatro.rgra.feature.firststep.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.firststep.binding.InputEmailButtonBinding

class InputEmailExplanationFragment : InputEmailExplanationFragmentBase() {

    private var binding: InputEmailButtonBinding by autoCleared()
    private val viewModel: InputEmailViewModel by activityViewModels()

    /**
     * With the fragment as lifecycle owner, the empty callback only swallows back presses while
     * this fragment is started, and it is removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses are consumed and ignored on this screen
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return InputEmailButtonBinding.inflate(inflater, container, false).also {
            binding = it
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses viewLifecycleOwner so the observer goes away with the view and is not added twice
        // when the view is recreated.
        viewModel.clearInputEvent.observe(viewLifecycleOwner, EventObserver(InputEmailExplanationNavigator(this)))
    }

}
