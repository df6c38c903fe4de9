/*
 * Implements the observable preference store on top of Android SharedPreferences. Each write opens
 * one editor, makes its change, then either commits synchronously or applies in the background,
 * depending on commitChanges. Reads check contains first, so absent keys return null instead of a
 * default, and doubles are kept as long bit patterns. observe registers a listener that runs the
 * callback only when one key's value actually differs.
 */
package app.prefs2

import android.annotation.SuppressLint
import android.content.SharedPreferences

/**
 * When commitChanges is true, commit blocks until the write is on disk; otherwise apply returns at
 * once and writes later. The result of commit is not checked.
 */
class SharedPrefsStore(
    private val delegate: SharedPreferences,
    private val commitChanges: Boolean
) : ObservablePrefs {

    // Doubles are stored as their raw long bits.
    private val Double.rawBits: Long
        get() = java.lang.Double.doubleToRawLongBits(this)

    /**
     * Inverse of rawBits, so a double written by putDouble reads back with the same bits.
     */
    private fun Long.bitsToDouble(): Double = java.lang.Double.longBitsToDouble(this)

    @SuppressLint("CommitPrefEdits")
    override fun clear() {
        with(delegate.edit()) {
            // Removes every key present at call time in a single edit, so all of them are dropped
            // together.
            delegate.all.keys.forEach {
                remove(it)
            }

            if (commitChanges) {
                commit()
            } else {
                apply()
            }
        }
    }

    override fun getBoolean(key: String): Boolean? {
        // The false default is unused because the key exists. A key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return if (delegate.contains(key)) {
            delegate.getBoolean(key, false)
        } else {
            null
        }
    }

    override fun getDouble(key: String): Double? {
        return if (delegate.contains(key)) {
            // Stored as long bits, so a key written with putLong would be reinterpreted here as a
            // double.
            delegate.getLong(key, 0.0.rawBits).bitsToDouble()
        } else {
            null
        }
    }

    override fun getFloat(key: String): Float? {
        return if (delegate.contains(key)) {
            delegate.getFloat(key, 0F)
        } else {
            null
        }
    }

    override fun getInt(key: String): Int? {
        return if (delegate.contains(key)) {
            delegate.getInt(key, 0)
        } else {
            null
        }
    }

    override fun getLong(key: String): Long? {
        return if (delegate.contains(key)) {
            delegate.getLong(key, 0L)
        } else {
            null
        }
    }

    override fun getString(key: String): String? {
        return if (delegate.contains(key)) {
            delegate.getString(key, "")
        } else {
            null
        }
    }

    override fun observe(
        key: String,
        callback: () -> Unit
    ): PrefsSubscription {
        // Snapshot taken at subscription time, so the first change is compared against the value
        // at that moment.
        var prev = delegate.all[key]

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->

            if (k == key) {
                // A removed key reads as null, so removal also counts as a change.
                val current = delegate.all[key]

                // The callback runs only when the value really differs from the last one seen.
                // prev is updated after each change, so consecutive equal writes notify at most
                // once.
                if (prev != current) {
                    callback()
                    prev = current
                }
            }
        }

        delegate.registerOnSharedPreferenceChangeListener(listener)

        return ListenerSubscription(delegate, listener)
    }

    override fun putBoolean(key: String, value: Boolean) {
        with(delegate.edit()) {
            putBoolean(key, value)

            if (commitChanges) {
                commit()
            } else {
                apply()
            }
        }
    }

    override fun putDouble(key: String, value: Double) {
        with(delegate.edit()) {
            // Only getDouble decodes this. Reading the key with getLong returns the raw bit
            // pattern.
            putLong(key, value.rawBits)

            if (commitChanges) {
                commit()
            } else {
                apply()
            }
        }
    }

    override fun putFloat(key: String, value: Float) {
        with(delegate.edit()) {
            putFloat(key, value)

            if (commitChanges) {
                commit()
            } else {
                apply()
            }
        }
    }

    override fun putInt(key: String, value: Int) {
        with(delegate.edit()) {
            putInt(key, value)

            if (commitChanges) {
                commit()
            } else {
                apply()
            }
        }
    }

    override fun putLong(key: String, value: Long) {
        with(delegate.edit()) {
            putLong(key, value)

            if (commitChanges) {
                commit()
            } else {
                apply()
            }
        }
    }

    override fun putString(key: String, value: String) {
        with(delegate.edit()) {
            putString(key, value)

            if (commitChanges) {
                commit()
            } else {
                apply()
            }
        }
    }

    override fun contains(key: String): Boolean {
        return delegate.contains(key)
    }

    override fun remove(key: String) {
        with(delegate.edit()) {
            remove(key)

            if (commitChanges) {
                commit()
            } else {
                apply()
            }
        }
    }

    /**
     * Holds the preferences and listener of one observe call as its PrefsSubscription.
     */
    class ListenerSubscription(
        preferences: SharedPreferences,
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) : PrefsSubscription
}
