package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.extension.createNavHost
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability

class PhoneAuthHandler(private val activity: ChangeRemittanceLimitActivity) : (PhoneAuthAvailability) -> Unit {

    override fun invoke(availability: PhoneAuthAvailability) {
        // AuthAvailable hosts the change-limit graph in the activity's fragment container;
        // NotRegistration, AuthUnavailable and Maintenance route through PhoneAuthRouteAction with
        // a push transition; any other availability does nothing.
        when (availability) {
            PhoneAuthAvailability.AuthAvailable -> {
                val containerId = activity.viewBinding.frameLayout.id
                val graph = R.navigation.nav_change_remittance_limit
                activity.createNavHost(containerId, graph, activity.destinationChangedListener)
            }
            PhoneAuthAvailability.NotRegistration, PhoneAuthAvailability.AuthUnavailable, PhoneAuthAvailability.Maintenance -> {
                activity.runWithPushTransition(PhoneAuthRouteAction(activity, availability))
            }
            else -> Unit // NOP
        }
    }
}
