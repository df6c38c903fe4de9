/*
 * Lifecycle extensions that wrap a callback in an observer for one lifecycle event, or for every
 * event, and register it at once. The observeOn variants return the observer so the caller can
 * pass it to removeObserver. onResume, onStart and stateFlow return nothing, so the caller has no
 * handle to remove their observers.
 */
@file:JvmName("LifecycleKt")
package jp.co.qualatro.rgra.common.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver

/**
 * crossinline is required because callback runs inside an anonymous object, where a non-local
 * return is not allowed. addObserver only replays the upward events, so registering while resumed
 * does not fire this until the next pause.
 */
inline fun Lifecycle.observeOnPause(
    crossinline callback: (owner: LifecycleOwner) -> Unit
): LifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            callback(owner)
        }
    }
    this.addObserver(observer)

    return observer
}

inline fun Lifecycle.observeOnStop(
    crossinline callback: (owner: LifecycleOwner) -> Unit
): LifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            callback(owner)
        }
    }
    this.addObserver(observer)

    return observer
}

/**
 * Because addObserver brings a new observer up to the current state, this still fires once when
 * registered after creation, unless the lifecycle is already destroyed.
 */
inline fun Lifecycle.observeOnCreate(
    crossinline callback: (owner: LifecycleOwner) -> Unit
): LifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            callback(owner)
        }
    }
    this.addObserver(observer)

    return observer
}

inline fun Lifecycle.observeOnDestroy(
    crossinline callback: (owner: LifecycleOwner) -> Unit
): LifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            callback(owner)
        }
    }
    this.addObserver(observer)

    return observer
}

inline fun Lifecycle.onResume(
    crossinline callback: (owner: LifecycleOwner) -> Unit
) {
    this.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            callback(owner)
        }
    })
}

inline fun Lifecycle.onStart(
    crossinline callback: (owner: LifecycleOwner) -> Unit
) {
    this.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            callback(owner)
        }
    })
}

/**
 * Fires on every event delivered to onStateChanged, not on one chosen event.
 */
inline fun Lifecycle.stateFlow(
    crossinline callback: (source: LifecycleOwner, event: Lifecycle.Event) -> Unit
) {
    // Receives each event as it is dispatched, including the catch-up events addObserver sends
    // first.
    this.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            callback(source, event)
        }
    })
}
