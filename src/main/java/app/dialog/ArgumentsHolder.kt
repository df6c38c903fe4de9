package app.dialog

import app.adapter.BindingAdapter
import androidx.viewbinding.ViewBinding as BindingBase

abstract class ArgumentsHolder<T : BindingBase> : BindingAdapter<T> {
    constructor() : super()

    constructor(id: Long) : super(id)

    abstract val arguments: Array<Any?>

    /**
     * Equal only for the same concrete class with deeply equal arguments, nested arrays included.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is ArgumentsHolder<*> && other::class == this::class &&
                other.arguments.contentDeepEquals(arguments)
    }

    /**
     * Hashes the same two parts, so equal holders share a hash.
     */
    override fun hashCode(): Int {
        return arrayOf(
            this::class,
            arguments
        ).contentDeepHashCode()
    }
}
