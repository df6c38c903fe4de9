/*
 * Activity that shows a simple layout holding the savings navigation host. While it is resumed,
 * destinationChangeListener is registered on that host's controller, and it is removed on pause,
 * so destination changes are reported only while the activity is in the foreground. Finishing is
 * wrapped in a slide transition.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import app.databinding2.SimpleLayoutBinding
import jp.co.qualatro.rgra.common.extension.runWithSlideTransition
import jp.co.qualatro.rgra.feature.fixeddeposit.R

class SavingsActivity : SavingsBaseActivity() {
    private val savingsViewModel: SavingsViewModel by viewModels()

    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView.
     */
    private val binding by lazy {
        SimpleLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Must be assigned before onResume runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun finish() {
        runWithSlideTransition {
            super.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener(
            destinationChangeListener,
        )
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.nav_host_fragment).removeOnDestinationChangedListener(
            destinationChangeListener,
        )
    }
}
