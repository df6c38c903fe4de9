package app.ktor.plugins

import android.app.Application
import app.api.errors.LoggedOutException
import app.api.errors.MppException
import app.api.errors.MaintenanceException
import app.api.errors.ValidationException
import app.api.errors.WebViewApiException
import app.webview.api.WebViewApi
import app.fixeddeposit.AccountApi
import app.fixeddeposit.FixedDepositOperationsApi
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.post
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.InstallRefreshCheck
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.InstallRefreshFlow
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.OAuthHandling
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0002ReqIdentificationInfo
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OAuthClientTest {

    /**
     * JUnit makes a new instance for each test method, so the server, stored token and keys are
     * fresh in every test.
     */
    private val bank = StandInBank()
    private val authApi: FixedDepositOperationsApi = bank.di.direct.instance()
    private val depositApi: AccountApi = bank.di.direct.instance()

    @After
    fun tearDown() = bank.close()

    /** Registers the device key and signs in with the account, as the first step does. */
    private suspend fun firstTimeAuth(pin: String = bank.customer.pin): String {
        // preAuth sends the device public key and returns an auth code. That code, signed with the
        // device key, goes to firstTimeAuth together with branch, account, PIN and identification.
        // The returned token is then stored in bank.config, where authToken reads it for later
        // calls.
        val authCode = authApi.preAuth(ROBM0001Req(bank.signer.publicKey)).data.authCode
        val c = bank.customer
        return authApi.firstTimeAuth(
            ROBM0002Req(
                bank.signer.sign(authCode.encodeToByteArray()), c.branchNo, c.accountNo, pin,
                ROBM0002ReqIdentificationInfo(c.nameKana, c.birthday), isOverwrite = false,
            )
        ).data.token.also { bank.config.storedToken = it }
    }

    @Test
    fun firstTimeAuthGivesATokenThatLaterCallsCarry() = runBlocking {
        val token = firstTimeAuth()

        val balance = depositApi.fetchProfile().data.depositBalance

        assertEquals(bank.customer.balance, balance)
        // The last recorded request shows that the balance call carried the token from
        // firstTimeAuth.
        assertEquals("POST /v1/ordinary-deposit/get-balance Bearer $token", bank.server.requests.last())
    }

    @Test
    fun aCallBeforeSignInDoesNotHoldUpCallsAfterIt() = runBlocking {
        // The call without a token must fail with MppException, and the call after sign-in must
        // finish within ten seconds; the timeout turns a call held up by the failed one into a
        // test failure rather than a hang.
        assertThrows(MppException::class.java) { runBlocking { depositApi.fetchProfile() } }
        firstTimeAuth()

        assertEquals(bank.customer.balance, withTimeout(10_000) { depositApi.fetchProfile().data.depositBalance })
    }

    @Test
    fun expiredTokenIsRefreshedAndExpiredKeyRotated() = runBlocking {
        val first = firstTimeAuth()
        // With the token expired on the server, the next balance call is refused and refreshed.
        // The recorded sequence is: the old token, a new auth code, update-token, then the retry
        // with the new token. removeSuffix(" null") strips the missing bearer, so "get-auth-code
        // null" compares as "get-auth-code".
        bank.server.expireToken(bank.config.deviceIdValue)

        assertEquals(bank.customer.balance, depositApi.fetchProfile().data.depositBalance)
        val refreshed = bank.config.storedToken!!
        assertNotEquals(first, refreshed)
        assertEquals(
            listOf("get-balance Bearer $first", "get-auth-code", "update-token", "get-balance Bearer $refreshed"),
            bank.server.requests.takeLast(4).map { it.substringAfterLast('/').removeSuffix(" null") },
        )

        val oldKey = bank.signer.publicKey
        // Once the server expires the device key, the next call rotates it: the signer's public
        // key changes, the server holds the new key, and an update-public-key request is recorded.
        bank.server.expireKey(bank.config.deviceIdValue)
        assertEquals(bank.customer.balance, depositApi.fetchProfile().data.depositBalance)
        assertNotEquals(oldKey, bank.signer.publicKey)
        assertEquals(bank.signer.keys.public, bank.server.publicKeyOf(bank.config.deviceIdValue))
        assertTrue(bank.server.requests.any { it.contains("/v1/auth/update-public-key") })
    }

    @Test
    fun theRefreshCheckPutsTheTokenOnCallsThatNeedItAndNotOnExemptOnes() = runBlocking {
        val token = firstTimeAuth()
        // The check runs on a separate OkHttp client, hooked into its State phase. The bank's
        // token is added to get-balance, while get-auth-code is recorded with null.
        val check = InstallRefreshCheck(bank.client.plugin(OAuthHandling))
        val client = io.ktor.client.HttpClient(OkHttp)
        client.requestPipeline.intercept(HttpRequestPipeline.State) { check(this, it) }

        client.post("${bank.server.origin}/mfg/v1/ordinary-deposit/get-balance")
        client.post("${bank.server.origin}/mfg/v1/auth/get-auth-code")
        client.close()

        assertEquals(
            listOf("get-balance Bearer $token", "get-auth-code null"),
            bank.server.requests.takeLast(2).map { it.substringAfterLast('/') },
        )
    }

    @Test
    fun theRefreshFlowResendsAnExpiredCallWithTheRefreshedToken() = runBlocking {
        val first = firstTimeAuth()
        val flow = InstallRefreshFlow(bank.client.plugin(OAuthHandling))
        // Installs the refresh flow as an HttpSend interceptor on the bank client, so the expired
        // call is resent through it with the refreshed token.
        bank.client.plugin(HttpSend).intercept { request -> flow(this, request) }
        bank.server.expireToken(bank.config.deviceIdValue)

        assertEquals(bank.customer.balance, depositApi.fetchProfile().data.depositBalance)
        val refreshed = bank.config.storedToken!!
        assertEquals(
            listOf("get-balance Bearer $first", "get-auth-code", "update-token", "get-balance Bearer $refreshed"),
            bank.server.requests.takeLast(4).map { it.substringAfterLast('/').removeSuffix(" null") },
        )
    }

    @Test
    fun maintenanceAndValidationAnswersReachTheCallerWithTheServersMessage() = runBlocking {
        // A wrong PIN during sign-in reaches the caller as ValidationException carrying the
        // server's message text.
        val wrongPin = assertThrows(ValidationException::class.java) { runBlocking { firstTimeAuth(pin = "0000") } }
        assertEquals("The PIN is wrong.", wrongPin.msg)

        firstTimeAuth()
        // Setting maintenance text on the server makes the next API call fail with
        // MaintenanceException carrying that same text.
        bank.server.maintenance = "Closed for maintenance until 6:00."
        val down = assertThrows(MaintenanceException::class.java) { runBlocking { depositApi.fetchProfile() } }
        assertEquals("Closed for maintenance until 6:00.", down.msg)
    }

    @Test
    fun loggedOutAnswerReinitializesTheApp() = runBlocking {
        // A token from a device the server doesn't know is answered 436: the app is reset and the
        // caller told.
        bank.config.storedToken = "token-of-a-removed-device"
        // The 436 answer must raise LoggedOutException with the server's message; initializations
        // counts runs of the AsyncAction bound in StandInBank, so 1 shows one reinitialisation.
        val loggedOut = assertThrows(LoggedOutException::class.java) { runBlocking { depositApi.fetchProfile() } }
        assertEquals("This device is not registered.", loggedOut.msg)
        assertEquals(1, bank.initializations)
    }

    @Test
    fun webViewCallsPassTheBanksAnswersOnAsJsonWithTheirStatus() = runBlocking {
        firstTimeAuth()
        val webView: WebViewApi = bank.di.direct.instance()

        // The web view call returns the server's JSON with status_cd first and the balance inside
        // data.
        val balance = webView.nativeCallBFFAPI("/v1/ordinary-deposit/get-balance", "{}").jsonResponse
        assertTrue(balance, balance.startsWith("{\"status_cd\":\"200\",\"data\":{\"deposit_balance\":${bank.customer.balance}"))

        // Errors reach the page as the server's JSON with the status, not as the app's exceptions:
        // from the mobile API (OAuth client) and from the RGRA auth server (its own client).
        val noKey = assertThrows(WebViewApiException::class.java) {
            // No RGRA key is registered in this test, and the refusal reaches the page as JSON
            // with status_cd 430 inside WebViewApiException.
            runBlocking { webView.nativeRGRAAPI("/v1/user/request-challenge", "{\"trx_id\":\"t1\"}") }
        }
        assertTrue(noKey.jsonResponse, noKey.jsonResponse.startsWith("{\"status_cd\":\"430\",\"msg_id\":\"E430\""))
        bank.server.maintenance = "Closed for maintenance until 6:00."
        val down = assertThrows(WebViewApiException::class.java) {
            runBlocking { webView.nativeCallBFFAPI("/v1/ordinary-deposit/get-balance", "{}") }
        }
        // During maintenance the same web view call fails with status_cd 520 in its JSON.
        assertTrue(down.jsonResponse, down.jsonResponse.contains("\"status_cd\":\"520\""))
    }
}
