/*
 * Builds DevicePreferences the way the app's preference module provides them, each time from a new
 * Kodein DI over the same application context. A second build therefore reads what the first one
 * stored, as after a restart. The tests check which values last across builds, which outlast
 * clear(), and that a different app version passed in Env drops a stored WebView version.
 */
package app.prefs

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.teamlab.smartphone.multiplatform.core.di.Handler
import di.ErrorHandler
import env.Env
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.direct
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefmodule.PREF_MODULE
import prefmodule.SecurityModuleProvider
import standin.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesContainerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    /** A fresh container over the same files, as after a restart of the app. */
    private fun prefsAfterStart(appVersion: String = "1.0.0"): DevicePreferences {
        val di = DI {
            bindInstance<Context> { context }
            // Only the fourth argument, the app version, varies between builds; the second test
            // changes it to mimic an upgrade.
            bindInstance { Env("ExampleBank", "Prod", "app", appVersion, "common", "/", "auth", "/") }
            // Both error handlers ignore every error they get.
            bindInstance<ErrorHandler>(tag = Handler.Front) { ErrorHandler { } }
            bindInstance<ErrorHandler>(tag = Handler.Back) { ErrorHandler { } }
            import(PREF_MODULE)
        }
        return SecurityModuleProvider.providePrefs(di.direct)
    }

    @Test
    fun deviceIdAndTokenSurviveARestartAndTheDeviceIdSurvivesAClear() {
        prefsAfterStart().apply {
            deviceId = "device-1"
            authToken = "token-1"
        }

        val restarted = prefsAfterStart()
        assertEquals("device-1", restarted.deviceId)
        assertEquals("token-1", restarted.authToken)

        // Resetting the app clears the preferences, but the device id lives in the never-clear store.
        restarted.clear()
        // Each call builds a new container, so these reads come from what is stored and not from
        // restarted's memory.
        assertNull(prefsAfterStart().authToken)
        assertEquals("device-1", prefsAfterStart().deviceId)
    }

    @Test
    fun aNewAppVersionDropsTheStoredWebViewVersions() {
        // Written under 1.0.0 and read back under the same version.
        prefsAfterStart("1.0.0").remittanceVersion = "7"
        assertEquals("7", prefsAfterStart("1.0.0").remittanceVersion)

        // Building with 1.1.0 leaves remittanceVersion null and stores 1.1.0, which getAppVersion
        // returns.
        val upgraded = prefsAfterStart("1.1.0")
        assertNull(upgraded.remittanceVersion)
        assertEquals("1.1.0", upgraded.getAppVersion())
    }
}
