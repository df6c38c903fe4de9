/*
 * A GroupAdapter that is itself a LifecycleOwner and drives each LifecycleViewHolder's lifecycle
 * from RecyclerView callbacks. A holder moves to STARTED on bind, RESUMED on attach, CREATED on
 * detach, and DESTROYED through an observeOnStop callback on the adapter's lifecycle. The
 * adapter's registry is made in onAttachedToRecyclerView, marked STARTED once the RecyclerView is
 * on a window, and marked DESTROYED on detach from it. Because registry is lateinit, getLifecycle
 * throws before the first onAttachedToRecyclerView.
 */
package widget.binding

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.util.Objects
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.extension.observeOnStop

open class LifecycleRecyclerAdapter :
    GroupAdapter<GroupieViewHolder<*>>(), LifecycleOwner {
    override fun onBindViewHolder(
        holder: GroupieViewHolder<*>,
        position: Int,
        payloads: List<Any>
    ) {
        (holder as? LifecycleViewHolder<*>)?.setLifecycleState(Lifecycle.State.STARTED)
        // The holder is started before the item binds, so observers tied to the holder are already
        // active when the binding's lifecycleOwner is set.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupieViewHolder<*> {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (holder is LifecycleViewHolder<*>) {
            // Each created holder adds an observer to the adapter's lifecycle, which relies on
            // registry having been set in onAttachedToRecyclerView.
            getLifecycle().observeOnStop {
                holder.setLifecycleState(Lifecycle.State.DESTROYED)
            }
        }
        return holder
    }

    /**
     * RESUMED is set before the item's hook runs; that hook sets the binding's lifecycleOwner to
     * this holder.
     */
    override fun onViewAttachedToWindow(holder: GroupieViewHolder<*>) {
        (holder as? LifecycleViewHolder<*>)?.setLifecycleState(Lifecycle.State.RESUMED)
        (holder.item as Item<GroupieViewHolder<*>>).onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: GroupieViewHolder<*>) {
        (holder as? LifecycleViewHolder<*>)?.setLifecycleState(Lifecycle.State.CREATED)
        // This throws if the holder has no item.
        Objects.requireNonNull(holder.item)
    }

    private lateinit var registry: LifecycleRegistry

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {

        // A new registry is made on every attach, replacing any earlier one.
        registry = LifecycleRegistry(this);
        // When the view is not yet attached, the listener removes itself, so the start runs only
        // once.
        if (ViewCompat.isAttachedToWindow(view)) {
            registry.markState(Lifecycle.State.STARTED)
            bindLifecycleFromView(view);
        } else {
            // Start the lifecycle once the view gets attached
            view.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(attachedView: View) {
                    view.removeOnAttachStateChangeListener(this)
                    registry.markState(Lifecycle.State.STARTED)
                    bindLifecycleFromView(view)
                }

                override fun onViewDetachedFromWindow(detachedView: View) {}
            })
        }
    }

    private fun bindLifecycleFromView(view: RecyclerView) {
        // The search walks up the parents until a view carries the tag, stopping at the first
        // parent that is not a View. For example, an untagged RecyclerView inside a tagged
        // FrameLayout uses the FrameLayout's owner. If no owner is found, nothing is registered.
        var lifecycleOwner = view.getTag(R.id.support_binding_lifecycle) as LifecycleOwner?
        var parent = view.parent
        while (lifecycleOwner == null && parent is View) {
            val parentView = parent as View
            lifecycleOwner = parentView.getTag(R.id.support_binding_lifecycle) as LifecycleOwner?
            parent = parentView.parent
        }
        lifecycleOwner?.lifecycle?.observeOnStop {
            // Clearing the adapter detaches it from the RecyclerView, which leads to
            // onDetachedFromRecyclerView.
            view.adapter = null
        }
    }

    override fun onDetachedFromRecyclerView(view: RecyclerView) {
        registry.markState(Lifecycle.State.DESTROYED);
    }

}
