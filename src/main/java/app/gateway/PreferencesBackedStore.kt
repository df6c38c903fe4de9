/*
 * Declares a RgraKeyExpirationGateway implementation built from device preferences, with no
 * members of its own.
 */
package app.gateway

import app.prefs.DevicePreferences
import keyexpiration.RgraKeyExpirationGateway

internal class PreferencesBackedStore(preferences: DevicePreferences) : RgraKeyExpirationGateway
