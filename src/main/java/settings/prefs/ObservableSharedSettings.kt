/*
 * Wraps SharedPreferences in a store that delegates ObservablePrefs to SharedPrefsStore while
 * adding per-key change observation. observe records the key's current value, registers a listener
 * that calls back only when that key's value actually differs, and keeps the handle by key. clear
 * runs the delegate's clear, then replays every kept listener so that observers can react.
 */
package settings.prefs

import android.content.SharedPreferences
import app.prefs.PrefsStorage
import app.prefs2.ObservablePrefs
import app.prefs2.PrefsSubscription
import app.prefs2.SharedPrefsStore
import kotlin.jvm.internal.Ref
import logging.Logger

class ObservableSharedSettings(
    private val prefs: SharedPreferences,
    commit: Boolean,
    private val delegate: SharedPrefsStore = SharedPrefsStore(prefs, commit)
) :
    PrefsStorage,
    ObservablePrefs by delegate {

    /**
     * One handle per key; observing the same key again replaces the stored handle, so clear
     * replays only the latest listener for that key.
     */
    private val listeners = mutableMapOf<String, PreferenceListenerHandle>()

    override fun clear() {
        delegate.clear()
        listeners.forEach { (key, handle) ->
            Logger.log("AndroidSettings2 : cleared preferences. key: $key")
            // The listener re-reads the value and calls back only if it differs from the last
            // value it saw.
            handle.listener.onSharedPreferenceChanged(prefs, key)
        }
    }

    class PreferenceListenerHandle(preferences: SharedPreferences, listener: SharedPreferences.OnSharedPreferenceChangeListener) :
        PrefsSubscription {
        val listener = listener
    }

    override fun observe(key: String, callback: () -> Unit): PrefsSubscription {
        // The mutable holder lets the listener lambda update the last seen value.
        val prev = Ref.ObjectRef<Any?>()
        prev.element = prefs.all[key]

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, updatedKey ->
            if (updatedKey == key) {
                val current = prefs.all[key]
                // Example: rewriting 1 as 1 fires the listener but not callback; changing 1 to 2
                // calls callback, then stores 2.
                if (prev.element != current) {
                    callback()
                    prev.element = current
                }
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        val preferenceListenerHandle = PreferenceListenerHandle(prefs, listener)
        listeners[key] = preferenceListenerHandle
        return preferenceListenerHandle
    }
}
