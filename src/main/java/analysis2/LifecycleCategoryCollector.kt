/*
 * Collects withdrawal categories only while the owner is at least STARTED, restarting on each
 * return to STARTED and suspending until it is destroyed. Each category opens its screen inside
 * the activity's modal transition.
 */
package analysis2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.qualatro.rgra.common.extension.runWithModalTransition
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import kotlinx.coroutines.flow.Flow

suspend fun lifecycleCategoryCollector(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<WithdrawalCategory>,
    fragment: AnalysisTopFragment
) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collect { category ->
        fragment.requireActivity().runWithModalTransition {
            fragment.navigation.openWithdrawalCategory(fragment.requireContext(), category)
        }
    }
}
