/*
 * Hosts the fixed deposit screen: it shows a plain layout, gets its view model by delegation and
 * reports navigation destination changes to an injected listener. The listener is added in
 * onResume and removed in onPause. This keeps it attached only while the activity is in the
 * foreground and avoids registering it twice across resume cycles. Finishing the activity is
 * wrapped in a slide transition.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.Navigation
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.PlainBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.extension.runWithSlideTransition

@AndroidEntryPoint
class FixedActivity: FixedActivityBase() {
    private val binding by lazy {
        PlainBinding.inflate(layoutInflater)
    }
    private val model by viewModels<FixedViewModel>()

    /**
     * Hilt injects this during super.onCreate, so it is set before onResume reads it.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener
        @Inject set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    // The actual finish runs inside the shared extension helper.
    override fun finish() {
        runWithSlideTransition { super.finish() }
    }

    override fun onResume() {
        super.onResume()

        Navigation.findNavController(this, R.id.nav_host_fragment).run {
            addOnDestinationChangedListener(destinationChangeListener)
        }
    }

    override fun onPause() {
        super.onPause()

        Navigation.findNavController(this, R.id.nav_host_fragment).run {
            removeOnDestinationChangedListener(destinationChangeListener)
        }
    }
}
