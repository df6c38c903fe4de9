/*
 * Assembles the fixture used by the API tests. It starts the stub server with one sample customer
 * and publishes the server's origin in a system property. It then builds a Kodein container from
 * apiModule plus in-memory AppConfig, RequestSigner, Labeled and AsyncAction bindings. Tests read
 * the server, customer, stored token and keys directly from this object. close() must run after
 * each test.
 */
package app.ktor.plugins

import app.async.AsyncAction
import app.config.AppConfig
import app.di.network.apiModule
import app.mpp.report.BaseClientTag
import app.net.signing.RequestSigner
import app.network.API_ORIGIN_PROPERTY
import app.network.HttpClient
import com.teamlab.smartphone.multiplatform.core.util.env.URLProtocol
import env.BaseUrl
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import di.Labeled
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import stubs.server.BankServer

/**
 * The stand-in bank server and the app's own API module (its clients and API classes), pointed at
 * the server through bank.api.origin. The device's settings and keys are kept in memory, where
 * the app keeps them in preferences and the Android key store; they are bound as the app's
 * gateway module binds AppConfig, RequestSigner and the initializer.
 */
class StandInBank {
    /**
     * Field initialisers run top to bottom, so the origin property is set before di and client
     * below are created.
     */
    val server = BankServer().start().also {
        it.customers += BankServer.sampleCustomer()
        System.setProperty(API_ORIGIN_PROPERTY, it.origin)
    }
    /**
     * single() throws unless the server has exactly one customer, which is the one added above.
     */
    val customer = server.customers.single()
    val config = DeviceConfig()
    /**
     * Counts runs of the AsyncAction bound below; the multiton ignores its key, so every action
     * increments this one counter.
     */
    var initializations = 0
    val signer = DeviceKeys()
    val di = DI {
        import(apiModule)
        bindSingleton<AppConfig> { config }
        bindSingleton<RequestSigner> { signer }
        bindSingleton<Labeled> { object : Labeled { override val label = "app" } }
        bindMultiton<String, AsyncAction> { _: String -> object : AsyncAction { override suspend fun execute() { initializations++ } } }
    }
    val client: HttpClient = di.direct.instance(BaseClientTag)

    /**
     * Closes the client first, stops the server, then removes the property so the next bank can
     * publish its own origin.
     */
    fun close() {
        client.close()
        server.stop()
        System.clearProperty(API_ORIGIN_PROPERTY)
    }

    class DeviceConfig : AppConfig {
        val deviceIdValue = "device-1"
        /**
         * Holds the token between calls; tests set it to simulate a signed-in or unknown device.
         */
        var storedToken: String? = null
        override fun putHeader(key: String, token: String) {}
        /**
         * Runs fetch and stores the result, so after a refresh authToken returns the new token on
         * the next call.
         */
        override suspend fun updateAndGetToken(fetch: suspend () -> String): String = fetch().also { storedToken = it }
        override suspend fun authToken(): String? = storedToken
        override suspend fun requireDeviceID(): String = deviceIdValue
        override fun getBaseUrl(): String = deviceIdValue
        override fun getHost(): String? = "client-1"
        override fun getCachedValue(): String? = null
        override val token = "35"
        override val timeout: Int? = null
        override val protocol = URLProtocol.HTTPS
        override val httpClient = BaseUrl("auth.mobile.bank.example", "auth")
        override val apiKey: String? = "app"
        override val language = "app"
        override val userAgent = "robolectric"
        override val deviceId = "android"
        override val region = "0000"
        override val sessionId = "1.8.0"
        override val cookieStore = BaseUrl("apl.mobile.bank.example", "mfg")
    }

    /** An RSA key pair signing with SHA256withRSA, as the app's key manager does. */
    class DeviceKeys : RequestSigner {
        /**
         * Replaced only at the end of updateKeyPair; if block throws, the old pair stays in use.
         */
        var keys: KeyPair = newPair()
        /**
         * Recomputed from the current pair on every read, so it changes after a rotation.
         */
        val publicKey: String get() = Base64.getEncoder().encodeToString(keys.public.encoded)
        override fun sign(data: ByteArray): String = sign(keys, data)
        override suspend fun updateKeyPair(block: suspend (String, (ByteArray) -> String) -> Unit) {
            val next = newPair()
            block(Base64.getEncoder().encodeToString(next.public.encoded)) { sign(next, it) }
            keys = next
        }

        /**
         * Each call creates a new 2048-bit RSA pair.
         */
        private fun newPair() = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

        private fun sign(pair: KeyPair, data: ByteArray): String = Base64.getEncoder().encodeToString(
            Signature.getInstance("SHA256withRSA").run { initSign(pair.private); update(data); sign() }
        )
    }
}
