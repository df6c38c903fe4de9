/*
 * Hosts the phone auth screens in a navigation host and passes each destination change to an
 * injected listener. The listener is added in onResume and removed in onPause, so it only receives
 * changes while the activity is resumed.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import app.analytics2.ScreenTransitionListener
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.phoneauth.databinding.ContainerFragmentBinding

/**
 * 電話番号認証のActivity。
 */
class PhoneAuthActivity() : PhoneAuthBaseActivity() {

    /**
     * Scoped to this activity, so fragments that use activityViewModels get this same instance.
     */
    private val viewModel: PhoneAuthViewModel by viewModels()

    /**
     * Inflated lazily on first access in onCreate, once the activity's layoutInflater is usable.
     */
    private val bindingDelegate = lazy { ContainerFragmentBinding.inflate(layoutInflater) }
    private val binding by bindingDelegate

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    override fun finish() {
        runWithExitTransition { super.finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        val navController = findNavController(R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onPause() {
        super.onPause()
        val navController = findNavController(R.id.nav_host_fragment)
        navController.removeOnDestinationChangedListener(destinationChangeListener)
    }
}
