package jp.co.qualatro.rgra.app

import account.AccountNumber
import app.branch.BranchNumber
import app.customer.CustomerNameKana
import app.di.appDi
import app.misc.sideeffect.EffectRunner
import app.network.API_ORIGIN_PROPERTY
import app.syrador.IdentificationInfo
import app.syrador.SyraDorReq
import birthday.Birthday
import firststep.FirstStepProcessor
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TopBinding2
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Method
import java.time.Duration
import java.security.Security
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.instance
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import pincode.PinCode
import prefmodule.SecurityModuleProvider
import standin.keystore.AndroidKeyStoreStandIn
import stubs.server.BankServer
import stubs.server.awaitMain

/**
 * Robolectric's runner for the app's start. As a device does, it installs the manifest's content providers
 * before Application.onCreate (Robolectric's AndroidTestEnvironment has this off unless asked): Firebase's init
 * provider and androidx.startup's run first, then MebukiApplication from the manifest. Before that the device's
 * side is set up: the key-store stand-in, and the stand-in bank server that the app reaches through
 * bank.api.origin ([StartedServer], in the test's class loader). Each test gets a sandbox of its own, as each
 * start of the app gets a process of its own (the app keeps its container and state machine in statics).
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("${method.declaringClass.name}.${method.name}")
            .build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.bootstrappedClass<Any>(StartedServer::class.java).getMethod("start").invoke(null)
        installContentProviders(sandbox, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        val sandbox = getSandbox(method)
        installContentProviders(sandbox, false)
        sandbox.bootstrappedClass<Any>(StartedServer::class.java).getMethod("stop").invoke(null)
    }

    private fun installContentProviders(sandbox: Sandbox, on: Boolean) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, on)
    }
}

/** The stand-in bank server of the running start test, with its sample customer. */
object StartedServer {
    lateinit var server: BankServer

    @JvmStatic
    fun start() {
        // The key-store stand-in of this sandbox (the provider list is the JVM's; another sandbox's copy knows
        // other KeyGenParameterSpec classes).
        Security.removeProvider("AndroidKeyStore")
        AndroidKeyStoreStandIn.install()
        server = BankServer().start()
        server.customers += BankServer.sampleCustomer()
        System.setProperty(API_ORIGIN_PROPERTY, server.origin)
    }

    /** Registers this device and signs in with the sample customer as the first step does, then completes it. */
    fun signIn(passCode: String? = null) = runBlocking {
        val c = server.customers.single()
        appDi.direct.instance<EffectRunner>().execute(
            SyraDorReq(
                BranchNumber(c.branchNo), AccountNumber(c.accountNo), PinCode(c.pin),
                IdentificationInfo(CustomerNameKana(c.nameKana), Birthday(c.birthday)), null,
            )
        )
        passCode?.let { code -> SecurityModuleProvider.providePrefs(appDi.direct).apply { this.passCode = code; shouldLock = true } }
        appDi.direct.instance<FirstStepProcessor>().updateProcess(FirstStepProcess.Complete)
    }

    @JvmStatic
    fun stop() {
        server.stop()
        System.clearProperty(API_ORIGIN_PROPERTY)
        Security.removeProvider("AndroidKeyStore")
    }
}

/**
 * Runs the main looper until the app has started activities (the server answers on other threads), at most
 * 10 s; gives their screens in the order they were started.
 */
fun startedScreens(): List<Intent> {
    val app = RuntimeEnvironment.getApplication() as MebukiApplication
    awaitMain({ "no activity started; app state ${app.stateMachine.state}" }, Duration.ofMillis(50)) {
        shadowOf(app).peekNextStartedActivity() != null
    }
    return generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
}

/** Signs in with the sample customer and starts the app at its splash, which opens the Top; gives the splash. */
fun startSignedIn(): SplashActivity {
    StartedServer.signIn()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    startedScreens() // the Top
    return splash
}

/** Signs in, starts the app and builds the Top that its splash opens. */
internal fun startTop(): TopActivity {
    StartedServer.signIn()
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    return Robolectric.buildActivity(TopActivity::class.java, startedScreens().single()).setup().get()
}

/** Signs in, starts the app and opens the Top at [tab]. */
internal fun startTop(tab: Tab): TopActivity = startTop().also {
    it.navigation.selectedItemId = tab.id
    shadowOf(Looper.getMainLooper()).idle()
}

/** The Top's bottom navigation, whose selected item is the tab shown. */
internal val TopActivity.navigation: BottomNavigationView
    get() = DataBindingUtil.getBinding<TopBinding2>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.navigation
