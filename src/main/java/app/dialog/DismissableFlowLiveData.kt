/*
 * Turns a Flow into a MutableLiveData<Boolean> that is set to false whenever an emitted value
 * meets the caller's condition. The flow is collected in the view model's viewModelScope, so
 * collection stops when that scope is cancelled. The object's three entry points all delegate to
 * this one function.
 */
package app.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * DismissableFlowLiveData
 *
 * フローを監視し、dismissCondition 条件に一致する値が発行されると
 * 返却した LiveData に false を設定します。
 * 監視は ViewModel のスコープで行われます。
 */

fun <T> dismissableFlowLiveData(
  viewModel: ViewModel,
  flow: Flow<T>,
  dismissCondition: (T) -> Boolean
): MutableLiveData<Boolean> {
  // The LiveData starts with no value, and this function only ever writes false, so any true value
  // has to be set by the caller.
  return MutableLiveData<Boolean>().also {
    flow.onEach { value ->
      if (dismissCondition(value)) {
        // The write happens in the collecting coroutine on viewModelScope's main dispatcher, which
        // is where setValue must be called.
        it.value = false
      }
    }.launchIn(viewModel.viewModelScope)
  }
}

/** The callers' object form of [dismissableFlowLiveData]. */
object DismissableFlowLiveData {
  /**
   * The third argument is passed on as the dismiss condition, just as in the other two entry
   * points.
   */
  fun <T> create(viewModel: ViewModel, flow: Flow<T>, initialValue: (T) -> Boolean): MutableLiveData<Boolean> =
    dismissableFlowLiveData(viewModel, flow, initialValue)

  fun <T> dismissible(viewModel: ViewModel, flow: Flow<T>, dismissCondition: (T) -> Boolean): MutableLiveData<Boolean> =
    dismissableFlowLiveData(viewModel, flow, dismissCondition)

  operator fun <T> invoke(viewModel: ViewModel, flow: Flow<T>, dismissCondition: (T) -> Boolean): MutableLiveData<Boolean> =
    dismissableFlowLiveData(viewModel, flow, dismissCondition)
}
