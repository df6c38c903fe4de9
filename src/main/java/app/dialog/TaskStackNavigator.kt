/*
 * Lets an Activity publish itself with an optional TaskStackBuilder onto one process-wide shared
 * flow, which events exposes. The implementer must be an Activity, since navigate casts this.
 */
package app.dialog

import android.app.Activity
import android.app.TaskStackBuilder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface TaskStackNavigator {
    val events: Flow<Pair<Activity, TaskStackBuilder?>>
        get() = EventsHolder.events

    fun navigate(stackBuilder: TaskStackBuilder? = null) {
        EventsHolder.events.tryEmit(this as Activity to stackBuilder)
    }

    private object EventsHolder {
        /**
         * tryEmit never suspends here; an event emitted while no collector is subscribed is lost.
         */
        private val EVENTS: MutableSharedFlow<Pair<Activity, TaskStackBuilder?>> =
            MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        val events: MutableSharedFlow<Pair<Activity, TaskStackBuilder?>> get() = EVENTS
    }
}
