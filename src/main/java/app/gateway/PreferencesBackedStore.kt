package app.gateway

import app.prefs.DevicePreferences
import app.storage.Store

/**
 * Adds no members; preferences is a plain parameter, not a property.
 */
internal class PreferencesBackedStore(preferences: DevicePreferences) : Store
