/*
 * Holds a map in a volatile field, and get reads that snapshot without locking.
 */
package concurrent.cow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class CopyOnWriteMap<K: Any, V: Any> {
    companion object {
        /**
         * Bound to the field named current, so renaming that field makes this fail at runtime.
         */
        private val updater = AtomicReferenceFieldUpdater.newUpdater(
            CopyOnWriteMap::class.java,
            Any::class.java,
            "current"
        )
    }

    @Volatile
    private var current: Any = emptyMap<K, V>()

    @Suppress("UNCHECKED_CAST")
    fun get(key: K): V? {
        return (current as Map<K, V>)[key]
    }
}
