/*
 * Adds no members to ObservablePrefs, giving that contract its own separate type name.
 */
package app.prefs

import app.prefs2.ObservablePrefs

interface PrefsStorage : ObservablePrefs
