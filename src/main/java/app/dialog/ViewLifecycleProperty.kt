/*
 * Property delegate that builds its value with the factory on first read, caches it, and drops the
 * cache whenever viewLifecycleOwnerLiveData emits. A read throws IllegalStateException when there
 * is no cached value, no view lifecycle owner and no LiveData value.
 */
package app.dialog

import androidx.fragment.app.Fragment
import jp.co.qualatro.rgra.common.extension.observeOnPause
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewLifecycleProperty<T>(
    private val fragment: Fragment,
    private val factory: () -> T
) : ReadOnlyProperty<Fragment, T> {
    private var cachedValue: T? = null

    init {
        // Drop the cached value whenever the view lifecycle owner changes
        fragment.lifecycle.observeOnPause {
            fragment.viewLifecycleOwnerLiveData.observe(it) { clearValue() }
        }
    }

    fun clearValue() {
        this.cachedValue = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // runCatching turns the exception that viewLifecycleOwner throws without a view into null,
        // so only the all-null case fails.
        check(
            !listOf<Any?>(
                this.cachedValue,
                kotlin.runCatching { fragment.viewLifecycleOwner }.getOrNull(),
                fragment.viewLifecycleOwnerLiveData.value
            ).all { null == it }
        ) { "should never call view-lifecycle-read-only-property get before onCreateView or after onDestroyView." }

        return this.cachedValue ?: this.factory()
            .apply {
                this@ViewLifecycleProperty.cachedValue = this
            }
    }
}
