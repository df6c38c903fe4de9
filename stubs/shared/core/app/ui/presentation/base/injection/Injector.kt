// Stand-in for the vendor's shared UI library (not served by any registry): only the members the app calls.
package shared.core.app.ui.presentation.base.injection

/**
 * Builds the instance a screen works with.
 */
fun interface Injector<T> {
    fun inject(): T
}
