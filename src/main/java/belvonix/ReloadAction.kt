/*
 * Gives a no-argument callback that moves the fragment's list state machine to Loading.
 */
package belvonix

import androidx.lifecycle.viewModelScope
import app.statement.AnalysisDetailListState
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyFragment
import kotlinx.coroutines.launch

class ReloadAction(private val fragment: AnalysisDetailMonthlyFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        // The send runs in viewModelScope, so it can suspend without blocking the caller and is
        // cancelled when the view model is cleared.
        vm.viewModelScope.launch {
            vm.stateMachine.send(AnalysisDetailListState.Loading)
        }
    }
}
