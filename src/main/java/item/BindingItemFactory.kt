package item

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A list row bound through [T] whose id is given by its maker and whose content is [getContents]:
 * rows of the same class with deeply equal contents are the same content to the adapter.
 */
abstract class BindingItemFactory<T : ViewBinding>(id: Int) : BindableItem<T>(id.toLong()) {

    abstract fun getContents(): Array<out Any>

    override fun equals(other: Any?): Boolean =
        other is BindingItemFactory<*> && other::class == this::class && other.getContents().contentDeepEquals(getContents())

    override fun hashCode(): Int = arrayOf(this::class, getContents()).contentDeepHashCode()
}
