/*
 * Base for Groupie view-binding rows whose identity is a list of arguments. Subclasses supply the
 * arguments, the binding factory and the bind step, and the Groupie overrides forward to them. The
 * layout comes from getLayoutId. Equality and hashing use the concrete class plus the deep content
 * of the arguments, so nested arrays compare by their elements.
 */
package app.dialog

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import androidx.viewbinding.ViewBinding as BindingBase

abstract class ArgumentsHolder<T : BindingBase> : BindingAdapter<T> {
    constructor() : super()

    constructor(id: Long) : super(id)

    /** Rows that name their layout when they are made. */
    constructor(layoutId: Int) : super() {
        // Property initializers run before this constructor body, so the value set here is not
        // reset to 0.
        this.layoutId = layoutId
    }

    private var layoutId: Int = 0

    abstract fun getArguments(): Array<out Any?>

    open fun getLayoutId(): Int = layoutId

    abstract fun createBinding(view: View): T

    abstract fun bindItem(binding: T, position: Int)

    override fun getLayout(): Int = getLayoutId()

    override fun initializeViewBinding(view: View): T = createBinding(view)

    override fun bind(viewBinding: T, position: Int) = bindItem(viewBinding, position)

    override fun equals(other: Any?): Boolean {
        return other != null && other is ArgumentsHolder<*> && other::class == this::class &&
                other.getArguments().contentDeepEquals(getArguments())
    }

    override fun hashCode(): Int {
        return arrayOf(
            this::class,
            getArguments()
        ).contentDeepHashCode()
    }
}
