/*
 * Hosts the add-savings-account screens in one navigation container. The injected
 * screen-transition listener is attached to the nav controller only between onResume and onPause.
 * finish() goes through the exit-transition helper instead of closing at once.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import app.databinding2.ContainerBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.fixeddeposit.R

class AddSavingAccountActivity : AddSavingAccountBaseActivity() {

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    private val binding by lazy {
        ContainerBinding.inflate(layoutInflater)
    }

    /**
     * Declared here so that one AddSavingAccountViewModel lives as long as this activity;
     * fragments in this activity that use activityViewModels receive that same instance.
     */
    private val addSavingAccountViewModel by viewModels<AddSavingAccountViewModel>()

    override fun finish() {
        // super.finish() is handed to runWithExitTransition as a block, so when the activity
        // actually closes is up to that helper.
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
        val navController = findNavController(R.id.fragment_identification_navigation_host)
        // Adding here and removing in onPause keeps at most one registration, made on each resume,
        // so the listener only sees destination changes while the activity is in the foreground.
        navController.addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onPause() {
        super.onPause()
        val navController = findNavController(R.id.fragment_identification_navigation_host)
        navController.removeOnDestinationChangedListener(destinationChangeListener)
    }
}
