// Stand-in for the vendor's shared banking library (not served by any registry): only the members the app calls.
package lib.banking.mobile.shared.domain.app.inject

/**
 * Builds the instance a screen works with.
 */
fun interface Injector<T> {
    fun inject(): T
}
