/*
 * Hosts the trading-status screens in a fragment container. onCreate attaches the layout, sends
 * Back presses to the view model and calls navigate() whenever the complete flow emits. The
 * destination listener is registered only between onResume and onPause.
 */
package jp.co.qualatro.rgra.feature.tradingstatus

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.binding.spinner.FragmentContainerBinding
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import kotlinx.coroutines.launch
import app.dialog.TaskStackNavigator

@AndroidEntryPoint
class TradingStatusActivity :
    TradingStatusActivityBase(),
    TaskStackNavigator {

    /**
     * Must be assigned before onResume, or reading this lateinit property there throws.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener

    private val viewModel by viewModels<TradingStatusViewModel>()

    private val binding by lazy {
        FragmentContainerBinding.inflateContainer(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.attachTo(this)
        setContentView(binding.root)

        // Back presses no longer finish the activity directly; emitClose on the view model takes
        // their place.
        onBackPressedDispatcher.addCallback(this) { viewModel.emitClose() }

        val completeFlow = viewModel.getCompleteFlow()
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on the next
            // start, so navigate is never called while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                completeFlow.collect { navigate() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.ly_fragment_container).addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.ly_fragment_container).removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun finish() {
        // super.finish is passed as the block to runWithExitTransition.
        runWithExitTransition {
            super.finish()
        }
    }
}
