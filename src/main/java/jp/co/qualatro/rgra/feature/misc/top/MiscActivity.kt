/*
 * Hosts the misc screens in a navigation host, inflating its layout through view binding and
 * attaching a screen-transition listener to the nav controller only while the activity is resumed.
 */
package jp.co.qualatro.rgra.feature.misc.top

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.Navigation
import app.binding.ActivityMiscBinding

class MiscActivity : MiscActivityBase() {

    private val binding: ActivityMiscBinding by lazy { ActivityMiscBinding.inflate(layoutInflater) }

    private val viewModel: MiscViewModel by viewModels()

    /**
     * Must be assigned before onResume runs; reading it uninitialized throws
     * UninitializedPropertyAccessException.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
    }

    override fun onResume() {
        super.onResume()
        Navigation.findNavController(this, binding.navHost.id).apply {
            addOnDestinationChangedListener(destinationChangeListener)
        }
    }

    /**
     * Removing in onPause mirrors the add in onResume, so the listener is never registered twice.
     */
    override fun onPause() {
        super.onPause()
        Navigation.findNavController(this, binding.navHost.id).apply {
            removeOnDestinationChangedListener(destinationChangeListener)
        }
    }
}
