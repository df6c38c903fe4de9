/*
 * Callback that clears the given ViewLifecycleProperty's value each time it is invoked with a
 * lifecycle owner.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner

internal class ObserverCallback(private val owner: ViewLifecycleProperty<Any?>) : (LifecycleOwner) -> Unit {
  override fun invoke(viewLifecycleOwner: LifecycleOwner) {
    owner.clearValue()
  }
}
