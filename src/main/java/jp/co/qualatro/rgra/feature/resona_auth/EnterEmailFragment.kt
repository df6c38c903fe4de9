/*
 * Hosts one input screen that shares a single ResonaAuthViewModel with its activity through
 * activityViewModels. onCreateView inflates the binding and gives it the view model and the view
 * lifecycle owner. onViewCreated then routes navigation and finish events to handler classes that
 * receive this fragment, and opens the keyboard on passwordField.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.auth.binding.ResonaAuthBinding as FragmentEnterEmailBinding
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.showKeyboard

class EnterEmailFragment : BaseEnterEmailFragment() {
    private val viewModel: ResonaAuthViewModel by activityViewModels()
    private var binding: FragmentEnterEmailBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering with this fragment as owner means presses are swallowed only while it is
        // started, and the callback is removed when it is destroyed.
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
        binding = FragmentEnterEmailBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The layout's LiveData bindings refresh only with an owner, and the view's owner stops
        // updates once the view is gone.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner, so a recreated view starts fresh subscriptions instead
        // of stacking them on the old ones.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(EnterEmailNavigationHandler(this)))
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver(EnterEmailFinishAction(this)))
        binding.passwordField.showKeyboard()
    }
}
