/*
 * Property delegate whose getter and setter read and write housingLoanSimulationVersion in
 * DevicePreferences, ignoring thisRef and property.
 */
package app.repository3

import app.prefs.DevicePreferences
import kotlin.reflect.KProperty

class HousingLoanSimulationProperty(
    private val preferences: DevicePreferences,
) {

    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): String? {
        return preferences.housingLoanSimulationVersion
    }

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: String?,
    ) {
        preferences.housingLoanSimulationVersion = value
    }
}
