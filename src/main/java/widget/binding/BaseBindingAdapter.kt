/*
 * Binds Groupie items through data binding, where each item wraps a stateful view model that
 * supplies its id and its argument array. bind either applies ItemState payloads to the item's
 * view model and to the one on the binding, or does a full rebind when the binding holds a
 * different view model. After either path, bind passes the bound state to onStateBound.
 * getChangePayload asks the view model for a diff against the new item's state, and that diff
 * comes back to bind as a payload. createViewHolder always makes a LifecycleViewHolder, and the
 * binding's lifecycle owner is set to that holder on bind and on attach.
 */
package widget.binding

import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.ViewDataBinding
import app.dialog.ArgumentsHolder
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Item adapter whose id and arguments come from the wrapped view model. Item state is also pushed
 * into the view model held by the binding.
 */
abstract class BaseBindingAdapter<V : ViewDataBinding, S : StatefulItem.ItemState, VM : StatefulItem<S>>(
    private val viewModel: VM,
) : ArgumentsHolder<V>(viewModel.id) {
    /**
     * The view model's own array is returned, so the arguments always follow the view model.
     */
    final override fun getArguments(): Array<Any?> {
        return viewModel.variableValues
    }

    /**
     * Runs block on the binding once its root has a parent and returns the result. If the root
     * already has a parent, block runs at once.
     */
    protected suspend fun <T> awaitBindingValue(
        binding: V,
        block: (V) -> T
    ): T {
        return suspendCancellableCoroutine { continuation ->
            if (binding.root.parent != null) {
                // The continuation may already be cancelled, and resuming is skipped then.
                if (continuation.isActive) {
                    continuation.resume(block(binding))
                }
            } else {
                // The root has no parent yet, so the call waits for a global layout pass that
                // finds it attached.
                val listener = LayoutListener(
                    continuation,
                    binding,
                    block
                )
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
                // Cancelling removes the listener, so it no longer stays registered on the
                // observer while holding the continuation.
                continuation.invokeOnCancellation {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
        }
    }

    /**
     * Layout passes that see the root without a parent do nothing. The first pass that sees a
     * parent resumes the continuation with block's result and unregisters the listener.
     */
    protected class LayoutListener<V : ViewDataBinding, T>(
        val continuation: CancellableContinuation<T>,
        val binding: V,
        val block: (V) -> T
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The isActive check stops a second resume if another layout pass arrives before the
            // listener is removed.
            if (continuation.isActive && binding.root.parent != null) {
                continuation.resume(block(binding))
                continuation.cancel(null)
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    fun getViewModel(): VM {
        return viewModel
    }

    @Suppress("UNCHECKED_CAST")
    final override fun bind(
        viewHolder: GroupieViewHolder<V>,
        position: Int,
        payloads: List<Any>
    ) {
        // createViewHolder always creates a LifecycleViewHolder, so any other holder type throws here.
        check(viewHolder is LifecycleViewHolder<*>)

        // Any ItemState payload means a partial update. Empty payloads, or payloads of other
        // types, take the full-bind branch.
        if (payloads.any { it is StatefulItem.ItemState }) {
            viewHolder.binding.lifecycleOwner = viewHolder
            // Partial bind for changes
            payloads.forEach { result ->
                val model = result as? S ?: return@forEach
                // The state goes first to this item's view model, then to the binding's view
                // model. If the binding has none, only the item's view model changes.
                viewModel.applyState(model)
                val localViewModel = findViewModel(viewHolder.binding) ?: return@forEach
                localViewModel.applyState(model)
            }
        } else {
            val localViewModel = findViewModel(viewHolder.binding)

            // A full rebind happens when the binding has no view model or holds another item's view
            // model (for example a recycled holder). Otherwise the existing binding is kept.
            if (localViewModel !== viewModel) {
                // Need to sync the view model with state
                bindViewModel(viewHolder.binding, viewModel)
                // The holder becomes the lifecycle owner before executePendingBindings pushes the
                // new values into the views immediately.
                viewHolder.binding.lifecycleOwner = viewHolder
                viewHolder.binding.executePendingBindings()
            }
        }

        // The state is read from the binding's view model. If findViewModel returns null,
        // requireNotNull throws.
        val model = requireNotNull(findViewModel(viewHolder.binding))

        // hasStateChange is true exactly when the partial branch ran.
        onStateBound(viewHolder as LifecycleViewHolder<V>, model.state, payloads.any { it is StatefulItem.ItemState })
    }

    protected open fun onStateBound(
        holder: LifecycleViewHolder<V>,
        newState: S,
        hasStateChange: Boolean
    ) {

    }

    /**
     * Returns the view model stored in binding, or null. bind compares the result by identity with
     * this item's view model.
     */
    abstract fun findViewModel(binding: V): VM?

    @Suppress("UNCHECKED_CAST")
    final override fun getChangePayload(newItem: Item<*>): Any? {
        // A newItem that is not a BaseBindingAdapter gives null. Otherwise computeChange's result,
        // which may be null, becomes the payload; a non-null state then sends bind down the
        // partial branch.
        return (newItem as? BaseBindingAdapter<*, *, *>)?.let { other ->
            viewModel.computeChange(other.viewModel.state as S)
        }
    }

    override fun onViewAttachedToWindow(
        holder: GroupieViewHolder<V>
    ) {
        val mHolder = holder as GroupieViewHolder<*>;

        // This throws IllegalStateException for any holder that is not a LifecycleViewHolder.
        check(mHolder is LifecycleViewHolder<*>)
        (mHolder.binding as ViewDataBinding).lifecycleOwner = mHolder;

    }

    override fun bindItem(
        viewBinding: V,
        position: Int
    ) {
            // The final holder-level bind above never delegates here, so reaching this method
            // throws.
            throw RuntimeException("Doesn't get called");
    }

    override fun bind(
        viewBinding: V,
        position: Int,
        payloads: List<Any>
    ) {
        // The final holder-level bind never calls this overload.
        throw RuntimeException("Doesn't get called");
    }

    final override fun createViewHolder(itemView: View): GroupieViewHolder<V> {
        val binding = initializeViewBinding(itemView);
        // The LifecycleViewHolder made here is the type that the checks in bind and
        // onViewAttachedToWindow require.
        return LifecycleViewHolder(binding);
    }

    /**
     * bind calls this only when the binding's current view model differs by identity from this
     * item's.
     */
    abstract fun bindViewModel(binding: V, state: VM);



}
