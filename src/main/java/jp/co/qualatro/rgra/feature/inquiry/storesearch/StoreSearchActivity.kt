package jp.co.qualatro.rgra.feature.inquiry.storesearch

import android.os.Bundle
import androidx.navigation.Navigation
import app.analytics2.ScreenTransitionListener
import app.dialog.MapViewLifecycleCallbacks
import jp.co.qualatro.rgra.common.extension.runWithSlideTransition
import jp.co.qualatro.rgra.feature.inquiry.R
import app.storesearch.databinding.InquiryFragmentBinding

/**
 * Hosts the store-search navigation host in the inquiry layout. It registers map-view lifecycle
 * callbacks for every fragment, nested ones included. It attaches the screen-transition listener
 * to the nav controller only between onResume and onPause.
 */
class StoreSearchActivity : StoreSearchActivityBase() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { InquiryFragmentBinding.inflate(layoutInflater) }
    /**
     * Must be assigned before the first onResume, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener

    override fun finish() {
        // Wrapping super.finish applies the slide transition to every way the activity closes.
        runWithSlideTransition {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The true flag makes the callbacks recurse into child fragment managers, so map fragments
        // nested under the nav host are covered.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            MapViewLifecycleCallbacks,
            true
        )
    }

    override fun onResume() {
        super.onResume()
        val controller = Navigation.findNavController(this, R.id.inquiry_fragment)
        controller.addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onPause() {
        super.onPause()
        val controller = Navigation.findNavController(this, R.id.inquiry_fragment)
        // Removing here pairs with the add in onResume, so repeated resume cycles never register
        // the same listener twice.
        controller.removeOnDestinationChangedListener(destinationChangeListener)
    }

}
