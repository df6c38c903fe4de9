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

    private val useBiometricsState = MutableStateFlow(preferences.isAnalyticsEnabled)

    init {
        preferences.observePremium { it ->
            useBiometricsState.value = it
        }
    }

    override fun getEnabledFlow(): StateFlow<Boolean> {
        return useBiometricsState
    }

    override suspend fun savePasscode(passcode: String) {
        withContext(backgroundDispatcher) {
            preferences.setUserToken(passcode)
            preferences.setPasscodeEnabled(true)
        }
    }

    override suspend fun saveUseBiometrics(useBiometrics: Boolean) {
        withContext(backgroundDispatcher) {
            preferences.setPremium(useBiometrics)
        }
    }

}
