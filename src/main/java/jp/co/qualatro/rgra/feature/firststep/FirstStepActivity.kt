/*
 * Hosts the first-step screens and wires them to a shared FirstStepViewModel. Each event from the
 * view model's event flow triggers navigate(), and its authenticating state shows or dismisses a
 * progress dialog. The screen transition listener is attached to the nav controller only between
 * onResume and onPause.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import app.analytics2.ScreenTransitionListener
import dagger.hilt.android.AndroidEntryPoint
import app.firststep.binding.SimpleBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import kotlinx.coroutines.launch
import app.launcher.ActivityLauncher
import app.dialog.TaskStackNavigator

@AndroidEntryPoint
class FirstStepActivity : BaseFirstStepActivity(), TaskStackNavigator {

    /**
     * Inflated on first access, which happens in setContentView during onCreate.
     */
    private val binding by lazy { SimpleBinding.inflate(layoutInflater) }
    private val viewModel: FirstStepViewModel by viewModels()
    private val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, true) }
    @Inject lateinit var navigator: ActivityLauncher
    @Inject lateinit var destinationChangeListener: ScreenTransitionListener

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // NEW_TASK with CLEAR_TASK finishes the activities already in the task, so this screen
            // becomes the task's only activity.
            context.startActivity(Intent(context, FirstStepActivity::class.java)
                    .addFlags(
 Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
 ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val events = viewModel.eventFlowPublic
        lifecycleScope.launch {
            // Events are collected only while the activity is at least STARTED, so navigate() is
            // never called while it is stopped. Collection restarts on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect {
                    navigate()
                }
            }
        }
        // Observed with the activity as owner, so the dialog changes only while the activity is at
        // least started: true shows it, false dismisses it.
        viewModel.isAuthenticating.observe(this, { isLoading ->
            if (isLoading) progressDialog.show() else progressDialog.dismiss()
        })
    }

    override fun onPause() {
        super.onPause()
        // Removing here matches the add in onResume, so each resume registers the listener once
        // and it gets no transitions while paused.
        Navigation.findNavController(this, R.id.nav_host_fragment_container)
                .removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()
        Navigation.findNavController(this, R.id.nav_host_fragment_container)
                .addOnDestinationChangedListener(destinationChangeListener)
    }
}
