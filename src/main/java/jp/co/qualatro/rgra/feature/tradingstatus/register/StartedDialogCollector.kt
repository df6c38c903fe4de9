/*
 * While the owner is at least started, builds an auto-dismiss network timeout dialog for each true
 * value of the flow, using the fragment's child fragment manager and the fragment as callback;
 * false values do nothing.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.R
import kotlinx.coroutines.flow.Flow

class StartedDialogCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val fragment: RegisterFragment
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed, cancels collection when the owner drops below
        // STARTED, and starts it again when the owner is started again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                if (it) {
                    AutoDismissDialogFragment.newInstance(
                        ViewUtils.appStringOf(R.string.cmn_error_network_timeout),
                        fragmentManager = fragment.childFragmentManager,
                        callback = fragment
                    )
                }
            }
        }
    }
}
