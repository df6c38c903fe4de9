/*
 * Scrolls the home list to each index the flow emits. Collection runs only while the lifecycle is
 * at least STARTED: repeatOnLifecycle cancels it on stop and starts it again on the next start.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

suspend fun collectFlow(
    view: LifecycleOwner,
    flow: Flow<Int>,
    fragment: HomeFragment
) {
    view.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect {
            // Wait briefly so the list is laid out before scrolling to the position.
            delay(100L)
            val params = fragment.binding.recyclerView.layoutManager as? LinearLayoutManager
            // The offset places the target one tenth of the list's height below the top, so a 1200
            // px list gives 120 px. Nothing scrolls unless the layout manager is a
            // LinearLayoutManager.
            params?.scrollToPositionWithOffset(it, fragment.binding.recyclerView.height / 10)
        }
    }
}
