package jp.co.qualatro.rgra.app

import app.network.API_ORIGIN_PROPERTY
import java.lang.reflect.Method
import java.security.Security
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import standin.keystore.AndroidKeyStoreStandIn
import stubs.server.BankServer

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

    @JvmStatic
    fun stop() {
        server.stop()
        System.clearProperty(API_ORIGIN_PROPERTY)
        Security.removeProvider("AndroidKeyStore")
    }
}
