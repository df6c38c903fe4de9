@file:JvmName("LifecycleKt")
package jp.co.qualatro.rgra.common.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g_2
import androidx.lifecycle.r_2
import androidx.lifecycle.s_2
import androidx.lifecycle.t_2

/**
 * Returns the same observer that was registered, so the caller can remove it later. crossinline is
 * required because callback runs inside an object rather than directly in the inline body.
 */
inline fun Lifecycle.observeOnPause(
    crossinline callback: (owner: LifecycleOwner) -> Unit
): t_2 {
    val observer = object : g_2 {
        override fun c(owner: LifecycleOwner) {
            callback(owner)
        }
    }
    this.a(observer)

    return observer
}

inline fun Lifecycle.observeOnStop(
    crossinline callback: (owner: LifecycleOwner) -> Unit
): t_2 {
    val observer = object : g_2 {
        override fun f(owner: LifecycleOwner) {
            callback(owner)
        }
    }
    this.a(observer)

    return observer
}

inline fun Lifecycle.observeOnCreate(
    crossinline callback: (owner: LifecycleOwner) -> Unit
): t_2 {
    val observer = object : g_2 {
        override fun d(owner: LifecycleOwner) {
            callback(owner)
        }
    }
    this.a(observer)

    return observer
}

inline fun Lifecycle.observeOnDestroy(
    crossinline callback: (owner: LifecycleOwner) -> Unit
): t_2 {
    val observer = object : g_2 {
        override fun e(owner: LifecycleOwner) {
            callback(owner)
        }
    }
    this.a(observer)

    return observer
}

/**
 * Returns nothing, unlike the observe functions, so the caller keeps no reference with which to
 * remove this observer.
 */
inline fun Lifecycle.onResume(
    crossinline callback: (owner: LifecycleOwner) -> Unit
) {
    this.a(object : g_2 {
        override fun b(owner: LifecycleOwner) {
            callback(owner)
        }
    })
}

inline fun Lifecycle.onStart(
    crossinline callback: (owner: LifecycleOwner) -> Unit
) {
    this.a(object : g_2 {
        override fun h(owner: LifecycleOwner) {
            callback(owner)
        }
    })
}

/**
 * Fires on every event delivered to i, not on one chosen event. s_2.a(null) always runs before
 * callback.
 */
inline fun Lifecycle.stateFlow(
    crossinline callback: (source: LifecycleOwner, event: Lifecycle.Event) -> Unit
) {
    this.a(object : r_2 {
        override fun i(source: LifecycleOwner, event: Lifecycle.Event) {
            s_2.a(null)
            callback(source, event)
        }
    })
}
