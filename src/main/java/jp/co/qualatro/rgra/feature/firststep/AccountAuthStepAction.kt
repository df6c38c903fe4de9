/*
 * Runs accountAuthObserveCoroutine for each received step in the fragment's lifecycleScope, which
 * cancels it once the fragment is destroyed.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AccountAuthStepAction(private val fragment: AccountAuthFragment) : (Int) -> Unit {
        override fun invoke(step: Int) {
            fragment.lifecycleScope.launch {
                accountAuthObserveCoroutine(step, fragment)
            }
        }
    }
