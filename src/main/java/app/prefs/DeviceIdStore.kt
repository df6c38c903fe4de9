/*
 * Exposes one nullable device id property that callers can both read and write.
 */
package app.prefs

interface DeviceIdStore {
    var deviceId: String?
}
