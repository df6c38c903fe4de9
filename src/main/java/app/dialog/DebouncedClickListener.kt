/*
 * Forwards a click to onDebouncedClick, then ignores clicks for 500 ms. The flag lives in the
 * shared companion, so one click blocks every implementation.
 */
package app.dialog

import android.view.View

interface DebouncedClickListener : View.OnClickListener {
    companion object Debouncer {
        private var enabled: Boolean = true

        private val action = { enabled = true }
    }

    /**
     * subsequent clicks are ignored for 500 ms
     */
    override fun onClick(view: View) {
        if (Debouncer.enabled) {
            Debouncer.enabled = false
            view.postDelayed(Debouncer.action, 500L)
            onDebouncedClick(view)
        }
    }

    public fun onDebouncedClick(view: View)
}
