/*
 * Exposes the biometrics setting as a StateFlow mirrored from DevicePreferences, and writes the
 * passcode and that setting on the background dispatcher.
 */
package app.repository3

import app.flags.FeatureFlagStore
import app.prefs.DevicePreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Keeps the passcode and the biometrics setting in [DevicePreferences].
 */
class SecuritySettingsRepositoryImpl(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val preferences: DevicePreferences,
) : FeatureFlagStore {

    /**
     * Seeded from the stored value so collectors get a value before any change callback fires.
     */
    private val useBiometricsState = MutableStateFlow(preferences.useBiometrics)

    init {
        // setEnabled never updates the state directly; this observer is what carries its writes
        // into enabledFlow.
        preferences.observeUseBiometrics { it ->
            useBiometricsState.value = it
        }
    }

    override val enabledFlow: StateFlow<Boolean>
        get() = useBiometricsState

    override suspend fun saveToken(token: String) {
        withContext(backgroundDispatcher) {
            preferences.passCode = token
            // Saving a token also turns on shouldLock.
            preferences.shouldLock = true
        }
    }

    override suspend fun setEnabled(value: Boolean) {
        withContext(backgroundDispatcher) {
            preferences.useBiometrics = value
        }
    }

}
