/*
 * Passes each Event's content to the callback only the first time it is observed.
 */
package app.dialog

import androidx.lifecycle.Observer

class EventObserver<T>(private val onUnhandled: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(value: Event<T>?) {
        value?.getContentIfNotHandled()?.let(onUnhandled)
    }
}
