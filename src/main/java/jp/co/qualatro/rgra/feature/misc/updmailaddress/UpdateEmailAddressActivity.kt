/*
 * Hosts the email-update navigation graph and the layout that contains it; its fragments reach the
 * shared view model through activityViewModels. The binding is inflated lazily once and then
 * reused. The screen-transition listener is added in onResume and removed in onPause, so
 * destination changes are reported only while the activity is in the foreground and the listener
 * is never registered twice.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.databinding4.FragmentContainerBinding as ActivityUpdateEmailAddressBinding

class UpdateEmailAddressActivity : BaseUpdateEmailAddressActivity() {

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    private val viewModel: UpdateEmailAddressViewModel by viewModels()

    private val bindingLazy = lazy {
        ActivityUpdateEmailAddressBinding.inflate(layoutInflater)
    }

    override fun finish() {
        runWithExitTransition {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingLazy.value.root)
        // Makes this activity the lifecycle owner for LiveData used in the layout's binding
        // expressions.
        bindingLazy.value.lifecycleOwner = this
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.fragment_navigator).removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.fragment_navigator).addOnDestinationChangedListener(destinationChangeListener)
    }
}
