/*
 * Hosts the deposit statement search screens in one fragment container and reports navigation
 * between them through a screen transition listener. The listener is added to the
 * nav_host_fragment controller in onResume and removed in onPause, so destination changes are
 * reported only while the activity is resumed.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import android.os.Bundle
import androidx.navigation.findNavController
import app.analytics2.ScreenTransitionListener
import app.databinding.FragmentContainerBinding
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.top.R

/**
 * 預金 入出金明細Activity
 */
class DepositSearchActivity : DepositSearchActivityBase() {

    private val lazyBinding by lazy {
        FragmentContainerBinding.inflate(layoutInflater)
    }

    override fun finish() {
        runWithExitTransition { super.finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(lazyBinding.root)
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.nav_host_fragment).removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener(destinationChangeListener)
    }

    /**
     * Must be assigned before onResume runs, because reading an unassigned lateinit property there
     * throws.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener
}
