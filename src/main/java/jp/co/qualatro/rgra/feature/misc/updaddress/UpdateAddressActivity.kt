/*
 * Host activity for the address update screens that inflates a fragment container and keeps the
 * injected screen-transition listener attached to its navigation controller only while resumed.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import android.os.Bundle
import androidx.navigation.Navigation
import javax.inject.Inject
import app.databinding3.FragmentHostBinding
import app.analytics2.ScreenTransitionListener

internal class UpdateAddressActivity : HiltUpdateAddressActivity() {

    private val binding by lazy { FragmentHostBinding.inflate(layoutInflater) }

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Lets data-bound views in the layout observe LiveData with this activity's lifecycle.
        binding.lifecycleOwner = this
    }

    override fun onPause() {
        super.onPause()

        val navController = Navigation.findNavController(this, binding.fragmentContainer.id)
        navController.removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()

        val navController = Navigation.findNavController(this, binding.fragmentContainer.id)
        // Added on each resume and removed in onPause, so the listener is never registered twice.
        navController.addOnDestinationChangedListener(destinationChangeListener)
    }
}
