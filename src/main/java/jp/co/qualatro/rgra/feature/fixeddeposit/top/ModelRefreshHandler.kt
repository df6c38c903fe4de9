/*
 * Starts the fragment view model's suspend reload in its viewModelScope, which cancels the call
 * when the model is cleared.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ModelRefreshHandler(private val fragment: FixedDepositTopFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val model = fragment.viewModel
        model.viewModelScope.launch {
            model.reload()
        }
    }
}
