package app.ktor.plugins

import api.ApiDependencies
import app.async.AsyncAction
import app.config.AppConfig
import app.di.network.HttpClientConfigurer
import app.di.network.OAuthClientBinding
import app.di.network.OAuthClientProvider
import app.mpp.report.HostConfigInitializer
import app.mpp.report.HttpClientFactory
import app.net.signing.RequestSigner
import app.network.API_ORIGIN_PROPERTY
import app.network.HttpClient
import com.teamlab.smartphone.multiplatform.core.util.env.URLProtocol
import env.BaseUrl
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.di.direct
import org.kodein.di.instance
import stubs.server.BankServer

/**
 * The stand-in bank server and the app's OAuth client (HttpClientFactory's engine configured by
 * HttpClientConfigurer, as the app's client module binds it), pointed at the server through
 * bank.api.origin. The device's settings and keys are kept in memory, where the app keeps them
 * in preferences and the Android key store.
 */
class StandInBank {
    val server = BankServer().start().also {
        it.customers += BankServer.sampleCustomer()
        System.setProperty(API_ORIGIN_PROPERTY, it.origin)
    }
    val customer = server.customers.single()
    val config = DeviceConfig()
    var initializations = 0
    val signer = DeviceKeys()
    val client: HttpClient = DI {
        bind<ApiDependencies>() with singleton {
            ApiDependencies(config, signer, object : AsyncAction { override suspend fun execute() { initializations++ } })
        }
        bind<AuthEventRegistry>() with singleton { OAuthClientProvider(this) as AuthEventRegistry }
        @Suppress("UNCHECKED_CAST")
        bind<AuthTokenHolder<String?>>() with singleton { OAuthClientBinding(this) as AuthTokenHolder<String?> }
        bind<HttpClient>() with singleton {
            val configure = HttpClientConfigurer(this)
            io.ktor.client.HttpClient(HttpClientFactory.create { hostConfig(HostConfigInitializer(config)) }) { configure(this) }
        }
    }.direct.instance()

    fun close() {
        client.close()
        server.stop()
        System.clearProperty(API_ORIGIN_PROPERTY)
    }

    class DeviceConfig : AppConfig {
        val deviceIdValue = "device-1"
        var storedToken: String? = null
        override fun putHeader(key: String, token: String) {}
        override suspend fun updateAndGetToken(fetch: suspend () -> String): String = fetch().also { storedToken = it }
        override suspend fun authToken(): String? = storedToken
        override suspend fun requireDeviceID(): String = deviceIdValue
        override fun getBaseUrl(): String = deviceIdValue
        override fun getHost(): String? = null
        override fun getCachedValue(): String? = null
        override val token = "android"
        override val timeout: Int? = null
        override val protocol = URLProtocol.HTTPS
        override val httpClient = BaseUrl("auth.mobile.bank.example", "auth")
        override val apiKey: String? = "app"
        override val language = "app"
        override val userAgent = "robolectric"
        override val deviceId = "35"
        override val region = "0000"
        override val sessionId = "1.8.0"
        override val cookieStore = BaseUrl("apl.mobile.bank.example", "mfg")
    }

    /** An RSA key pair signing with SHA256withRSA, as the app's key manager does. */
    class DeviceKeys : RequestSigner {
        var keys: KeyPair = newPair()
        val publicKey: String get() = Base64.getEncoder().encodeToString(keys.public.encoded)
        override fun sign(data: ByteArray): String = sign(keys, data)
        override suspend fun updateKeyPair(block: suspend (String, (ByteArray) -> String) -> Unit) {
            val next = newPair()
            block(Base64.getEncoder().encodeToString(next.public.encoded)) { sign(next, it) }
            keys = next
        }

        private fun newPair() = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

        private fun sign(pair: KeyPair, data: ByteArray): String = Base64.getEncoder().encodeToString(
            Signature.getInstance("SHA256withRSA").run { initSign(pair.private); update(data); sign() }
        )
    }
}
