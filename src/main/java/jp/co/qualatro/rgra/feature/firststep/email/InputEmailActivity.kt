/*
 * Shows a layout holding a navigation host and forwards its destination changes to an injected
 * listener only while the activity is resumed. The listener is added in onResume and removed in
 * onPause. finish runs inside runWithExitTransition, so the exit transition wraps the real finish.
 */
package jp.co.qualatro.rgra.feature.firststep.email

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.Navigation
import app.analytics2.ScreenTransitionListener
import app.dialog.TaskStackNavigator
import app.launcher.ActivityLauncher
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.firststep.R
import app.firststep.binding.FragmentContainerBinding

class InputEmailActivity : InputEmailActivityBase(), TaskStackNavigator {

    lateinit var router: ActivityLauncher
    /**
     * Must be assigned before onResume runs, because reading an unset lateinit property throws.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener

    private val viewModel: InputEmailViewModel by viewModels()
    private val binding: FragmentContainerBinding by lazy { FragmentContainerBinding.inflate(layoutInflater) }

    override fun finish() {
        runWithExitTransition {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Relies on the layout set in onCreate containing navHostFragment, because the lookup
        // throws otherwise.
        Navigation.findNavController(this, R.id.navHostFragment)
            .addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onPause() {
        super.onPause()
        Navigation.findNavController(this, R.id.navHostFragment)
            .removeOnDestinationChangedListener(destinationChangeListener)
    }

}
