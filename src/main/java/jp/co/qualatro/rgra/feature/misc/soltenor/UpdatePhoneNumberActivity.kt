/*
 * Hosts the phone number update flow in a fragment container layout. While the activity is in the
 * foreground, it attaches the injected screen transition listener to that container's
 * NavController. The listener is added in onResume and removed in onPause, so destination changes
 * are reported only between the two calls and the listener is not stacked on repeated resumes.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.navigation.Navigation
import javax.inject.Inject
import app.ui.fragment.FragmentHostBinding

class UpdatePhoneNumberActivity : BaseUpdatePhoneNumberActivity() {

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    /**
     * Lazy, so inflation waits until onCreate first reads the binding, by which point
     * layoutInflater is available.
     */
    private val binding: FragmentHostBinding by lazy {
        FragmentHostBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
    }

    override fun onPause() {
        super.onPause()
        // The NavController is looked up by the container id, which works only after
        // setContentView in onCreate has attached the layout.
        val navController = Navigation.findNavController(this, binding.fragmentContainer.id)
        navController.removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()
        val navController = Navigation.findNavController(this, binding.fragmentContainer.id)
        navController.addOnDestinationChangedListener(destinationChangeListener)
    }
}
