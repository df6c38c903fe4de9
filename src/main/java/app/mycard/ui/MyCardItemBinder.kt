/*
 * Binds a card item's state to its view and turns some state machine states into presenter calls.
 * On each bind, a None state sends Load and a RefreshWaiting state sends Refresh through the
 * presenter's sendEvent. An Error state is routed by exception type to showNetworkError or
 * showError, and all other states and errors leave the presenter untouched.
 */
package app.mycard.ui

import androidx.databinding.ViewDataBinding
import app.api.errors.ForceUpdateException
import app.api.errors.InvalidMyCardException
import app.api.errors.LoggedOutException
import app.api.errors.MaintenanceException
import app.card.flow.MyCardEvent
import app.card.flow.MyCardState
import app.mycard.MyCard
import widget.binding.BaseBindingAdapter
import widget.binding.LifecycleViewHolder

abstract class MyCardItemBinder<C : MyCard<*>, V : ViewDataBinding, VM : MyCardItemPresenter<C>>(vm: VM) :
    BaseBindingAdapter<V, MyCardItemState<C>, VM>(vm) {

    override fun onStateBound(
        viewHolder: LifecycleViewHolder<V>,
        newState: MyCardItemState<C>,
        isImmediate: Boolean
    ) {
        val state = newState.smState
        when {
            // This runs on every bind, so rebinding an item that is still in None sends another
            // Load.
            state is MyCardState.None -> getViewModel().sendEvent(MyCardEvent.Load())
            state is MyCardState.Loaded.RefreshWaiting<*, *> -> getViewModel().sendEvent(MyCardEvent.Refresh())
            state is MyCardState.Error<*, *> -> {
                when (state.error) {
                    is InvalidMyCardException -> getViewModel().showNetworkError()

                    is LoggedOutException,
                    is ForceUpdateException,
                    is MaintenanceException -> getViewModel().showError(state.error)

                    // Other errors are not shown here
                    else -> {
                    }
                }
            }
        }
    }
}
