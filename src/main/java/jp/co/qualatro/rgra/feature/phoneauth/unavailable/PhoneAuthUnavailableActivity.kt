/*
 * Hosts the phone-auth unavailable screens. onCreate reads availability from the activity-scoped
 * ViewModel, maps it to one of three fragment destinations and passes that id to navigateNavHost
 * with the unavailable graph. The fragments share that ViewModel and call finish on this activity,
 * which routes through runWithExitTransition. The injected ScreenTransitionListener is attached to
 * the nav controller only between onResume and onPause.
 */
package jp.co.qualatro.rgra.feature.phoneauth.unavailable

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import app.analytics2.ScreenTransitionListener
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.navigateNavHost
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability
import jp.co.qualatro.rgra.feature.phoneauth.R
import app.phoneauth.databinding.ContainerLayoutBinding

class PhoneAuthUnavailableActivity : PhoneAuthUnavailableActivityBase() {

    private val viewModel by viewModels<PhoneAuthUnavailableViewModel>()
    private val binding: ContainerLayoutBinding by lazy {
        ContainerLayoutBinding.inflate(layoutInflater)
    }
    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    /**
     * super.finish is handed to runWithExitTransition as its block, so fragments calling
     * requireActivity().finish() also end the activity through that helper.
     */
    override fun finish() {
        runWithExitTransition {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val authAvailability = viewModel.availability
        // A null availability, such as when the saved-state key is absent, falls to else and
        // throws IllegalStateException during onCreate.
        val destinationId = when (authAvailability) {
            PhoneAuthAvailability.NotRegistration -> R.id.phoneAuthNotRegistrationFragment
            PhoneAuthAvailability.Maintenance -> R.id.phoneAuthMaintenanceFragment
            PhoneAuthAvailability.AuthUnavailable -> R.id.phoneAuthUnavailableFragment
            else -> throw IllegalStateException()
        }

        navigateNavHost(
            R.id.nav_host_fragment,
            R.navigation.unavailable,
            destinationId
        )
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume so each resume attaches the listener once and a paused
        // activity has none attached.
        findNavController(R.id.nav_host_fragment).removeOnDestinationChangedListener(
            destinationChangeListener
        )
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener(
            destinationChangeListener
        )
    }

}
