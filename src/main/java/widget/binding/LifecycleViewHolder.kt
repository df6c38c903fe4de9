/*
 * ViewHolder that is its own LifecycleOwner. Its registry is created on the first
 * setLifecycleState call and dropped after DESTROYED, so a later call starts a fresh one.
 * getLifecycle throws while no registry exists.
 */
package widget.binding

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.xwray.groupie.viewbinding.GroupieViewHolder

class LifecycleViewHolder<V : ViewDataBinding>(
    binding: V
) : GroupieViewHolder<V>(binding), LifecycleOwner {
    private var lifecycleRegistry: LifecycleRegistry? = null

    fun setLifecycleState(state: Lifecycle.State) {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        requireNotNull(lifecycleRegistry).markState(state)
        if (state == Lifecycle.State.DESTROYED) {
           lifecycleRegistry = null;
        }
    }

    override fun getLifecycle(): Lifecycle {
        return requireNotNull(lifecycleRegistry)
    }
}
