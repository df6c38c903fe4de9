/*
 * Shows the screen for when push notifications are unavailable and leaves it once notification
 * permission is granted. Back press closes the whole activity, and each resume rechecks
 * permission. Once the view exists, the view model's retry and resolve events are routed to finish
 * and open-settings actions.
 */
package jp.co.qualatro.rgra.feature.settings.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.hasNotificationPermission
import jp.co.qualatro.rgra.feature.settings.R
import jp.co.qualatro.rgra.feature.settings.databinding.FragmentPushUnavailableBinding
import analysis2.findNavController
import androidx.navigation.ActionOnlyNavDirections

class PushUnavailableFragment : PushUnavailableFragmentBase() {
  private val viewModel: PushEventsViewModel by viewModels()
  private var binding by autoCleared<FragmentPushUnavailableBinding>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered with this fragment as owner, so the callback is active only while the fragment is
    // started.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      requireActivity().finish()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentPushUnavailableBinding.inflate(inflater, container, false)
    return binding.root
  }


  override fun onResume() {
    super.onResume()
    // Checked on every resume, so coming back with permission granted leaves through action_back.
    if (requireContext().hasNotificationPermission()) {
      findNavController().navigate(ActionOnlyNavDirections(R.id.action_back))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.setViewModel(viewModel)
    binding.lifecycleOwner = viewLifecycleOwner

    viewModel.retryEvents.observe(viewLifecycleOwner, EventObserver(PushUnavailableFinishAction(this)))
    viewModel.resolveEvents.observe(viewLifecycleOwner, EventObserver(PushUnavailableOpenSettingsAction(this)))
  }
}
