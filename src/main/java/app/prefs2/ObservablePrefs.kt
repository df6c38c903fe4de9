/*
 * Preference store that can also run a callback when one key's value changes.
 */
package app.prefs2

interface ObservablePrefs : Prefs {
    fun observe(key: String, callback: () -> Unit): PrefsSubscription
}
