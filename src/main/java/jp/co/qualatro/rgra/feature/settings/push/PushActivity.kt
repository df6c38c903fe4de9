/*
 * Hosts the push-settings navigation graph in a fragment container and reports destination changes
 * to an injected listener only while the activity is resumed. onResume adds the listener to the
 * nav controller of nav_host_fragment and onPause removes it, so each add is paired with one
 * removal.
 */
package jp.co.qualatro.rgra.feature.settings.push

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.selbetra.FragmentContainerBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.settings.R

@AndroidEntryPoint
class PushActivity : PushActivityBase() {
    @Inject lateinit var destinationChangeListener: ScreenTransitionListener

    private val binding: FragmentContainerBinding by lazy { FragmentContainerBinding.inflate(layoutInflater) }

    /**
     * Any call to finish() on this activity runs super.finish() inside runWithExitTransition
     * instead of finishing directly.
     */
    override fun finish() = runWithExitTransition { super.finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.nav_host_fragment)
            .addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.nav_host_fragment)
            .removeOnDestinationChangedListener(destinationChangeListener)
    }
}
