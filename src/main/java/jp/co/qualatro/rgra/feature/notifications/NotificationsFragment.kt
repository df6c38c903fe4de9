package jp.co.qualatro.rgra.feature.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.R

/**
 * This is a "trampoline" fragment for the supplied notification details Activity. This fragment
 * will either initiate a navigation event to [NotificationsDetailsFragment] if there is enough
 * data to initialize it with, or will navigate away from the details screen if there was
 * insufficient data.
 */
@AndroidEntryPoint
class NotificationsFragment : HiltNotificationsFragment() {
    /**
     * Shared at Activity scope, so this reads the same SavedStateHandle that was filled from the
     * launch intent's extras.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val noticeNumber = viewModel.noticeNumber
        val appriseTypeCd = viewModel.appriseTypeCd

        // The details arguments need both values. If either is missing, the user goes to the main
        // screen rather than a details page with nothing to load.
        if (noticeNumber != null && appriseTypeCd != null) {
            findNavController().navigate(
                ActionNotificationsToDetailsArgs(noticeNumber, appriseTypeCd, ConstructorMarker())
            )
        } else {
            findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_notifications_to_main)
            )
        }
    }
}
