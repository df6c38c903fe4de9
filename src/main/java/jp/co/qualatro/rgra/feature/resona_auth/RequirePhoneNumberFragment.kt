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
import jp.co.qualatro.rgra.feature.resona_auth.databinding.FragmentRequirePhoneNumberBinding

class RequirePhoneNumberFragment : BaseScreenFragment() {
    private val viewModel: ResonaAuthViewModel by activityViewModels()

    private var binding by autoCleared<FragmentRequirePhoneNumberBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle. Back presses are swallowed only
        // while it is started and work normally once it is destroyed.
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
        // The link is opened with the host activity, so this fails if the fragment is detached
        // when the event arrives.
        viewModel.openLinkEvent.observe(
            viewLifecycleOwner,
            EventObserver(RequirePhoneNumberOpenLinkAction(this))
        )
        viewModel.finishEvent.observe(
            viewLifecycleOwner,
            EventObserver(RequirePhoneNumberFinishAction(this))
        )
    }
}

private class RequirePhoneNumberOpenLinkAction(
    private val fragment: RequirePhoneNumberFragment
) : (Navigation.OpenLink) -> Unit {
    override fun invoke(navigation: Navigation.OpenLink) {
        navigation.openLink(fragment.requireActivity())
    }
}

private class RequirePhoneNumberFinishAction(
    private val fragment: RequirePhoneNumberFragment
) : (Navigation.Finish) -> Unit {
    /**
     * OPEN_APP closes the activity and then opens the app top page with the same activity
     * reference. Any other value only closes it.
     */
    override fun invoke(finish: Navigation.Finish) {
        when (finish) {
            Navigation.Finish.OPEN_APP -> {
                val activity = fragment.requireActivity()
                runWithExitTransition(activity) {
                    activity.finish()
                    fragment.openAppTopPage(activity)
                }
            }
            else -> {
                val activity = fragment.requireActivity()
                runWithExitTransition(activity) {
                    activity.finish()
                }
            }
        }
    }
}
