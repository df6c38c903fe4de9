/*
 * Hosts the loan repayment screens: it shows its layout and, only while resumed, forwards
 * navigation destination changes to an injected screen transition listener.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import loanrepaymentbinding.ActivityLoanRepaymentBinding

@AndroidEntryPoint
class LoanRepaymentActivity : LoanRepaymentActivityBase() {

    private val binding by lazy {
        ActivityLoanRepaymentBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    /**
     * Wraps finish in the exit transition, so the confirm fragment's calls to
     * requireActivity().finish() also run it.
     */
    override fun finish() {
        runWithExitTransition {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets layout bindings observe LiveData with this activity's lifecycle.
        binding.lifecycleOwner = this
    }

    override fun onPause() {
        super.onPause()
        // Added in onResume and removed here, so the listener is attached only while in the
        // foreground and never registered twice across pause and resume.
        findNavController(R.id.nav_host_fragment).removeOnDestinationChangedListener(
            destinationChangeListener
        )
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener(
            destinationChangeListener
        )
    }
}
