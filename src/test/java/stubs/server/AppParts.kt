package stubs.server

import android.content.Context
import app.authflow.AppStateMachine
import app.authflow.AuthFlowFactory
import app.concurrent.CoroutineScopes
import app.prefs.DevicePreferences
import app.repository2.AuthRepository
import app.repository3.EmergencyErrorRepositoryImpl
import app.repository3.FirstStepRepositoryImpl
import com.teamlab.smartphone.multiplatform.core.di.Handler
import dao.EmergencyErrorDaoImpl
import di.ErrorHandler
import env.Env
import java.lang.reflect.Proxy
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.direct
import prefmodule.PREF_MODULE
import prefmodule.SecurityModuleProvider
import standin.keystore.AndroidKeyStoreStandIn

val testEnv = Env("ExampleBank", "Prod", "app", "1.0.0", "common", "/", "auth", "/")

/** The device preferences as the app's preference module makes them (over the keystore stand-in). */
fun devicePreferences(context: Context): DevicePreferences {
    AndroidKeyStoreStandIn.install()
    return SecurityModuleProvider.providePrefs(DI {
        bindInstance<Context> { context }
        bindInstance { testEnv }
        bindInstance<ErrorHandler>(tag = Handler.Front) { ErrorHandler { } }
        bindInstance<ErrorHandler>(tag = Handler.Back) { ErrorHandler { } }
        import(PREF_MODULE)
    }.direct)
}

/** A collaborator that the path under test never reaches: any call fails the test. */
inline fun <reified T> unreached(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw AssertionError("unexpected call ${T::class.java.simpleName}.${method.name}")
    } as T

/** The app state machine that the screens' view models hand logout errors to (not started). */
fun appStateMachine(context: Context, prefs: DevicePreferences, auth: AuthRepository): AppStateMachine =
    AuthFlowFactory.create(
        auth, unreached(), FirstStepRepositoryImpl(CoroutineScopes.defaultScope, prefs), unreached(),
        EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(context)), testEnv,
    )
