package jp.co.qualatro.rgra.webview

import android.app.Activity
import app.di.appDi
import app.navigation2.FeatureNavigator
import java.io.File
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.mpp.domain.Currency
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import jp.co.qualatro.rgra.mpp.domain.webview.feature.HousingLoanSimulation
import jp.co.qualatro.rgra.mpp.domain.webview.feature.PayEasy
import jp.co.qualatro.rgra.mpp.domain.webview.feature.Remittance
import jp.co.qualatro.rgra.mpp.domain.webview.feature.UtilityBills
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import prefmodule.SecurityModuleProvider
import stubs.server.awaitMain

/** The web features as the app opens them: each one's bundle is fetched, checked by its SHA-256 and its page loaded; the page's bridge answers. */
@RunWith(AppStartRunner::class)
class WebViewScreenTest {

    /** Opens [feature] as the app's navigator does, passes the bank auth when the feature asks for it, and waits for its page. */
    private fun open(from: Activity, feature: WebViewFeature): WebViewComponentActivity {
        FeatureNavigator().openWebView(from, feature)
        val activity = Robolectric.buildActivity(WebViewComponentActivity::class.java, startedScreens().last()).setup().get()
        if (feature.needResonaAuth) {
            awaitMain({ "no bank auth" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val auth = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ResonaAuthActivity::class.java.name, auth.intent.component!!.className)
            shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null)
        }
        awaitMain({ "no page loaded for $feature" }) { shadowOf(activity.binding.webView).lastLoadedUrl != null }
        return activity
    }

    @Test
    fun eachFeatureOpensThePageOfItsCheckedBundle() {
        val from = startSignedIn()
        val features = listOf(PayEasy, Remittance, UtilityBills, ForeignCurrency.Transaction(null, Currency.USD, emptyList()), HousingLoanSimulation)
        for (feature in features) {
            // The server's newer bundle (1.0.1, the assets hold 1.0.0) is fetched, its SHA-256 checked and unpacked.
            val page = File(shadowOf(open(from, feature).binding.webView).lastLoadedUrl.removePrefix("file://"))
            assertEquals(feature.htmlFile, page.name)
            assertTrue(page.readText(), page.readText().contains("${feature.htmlFile.removeSuffix(".html")} 1.0.1"))
        }
    }

    @Test
    fun thePageBridgeAnswers() {
        val server = StartedServer.server
        val customer = server.customers.single()
        val web = shadowOf(open(startSignedIn(), Remittance).binding.webView)
        val bridge = web.getJavascriptInterface("native") as JavaScriptInterface
        // Each call answers the page by calling back the function it names: callback(answer) or callback(answer ,null).
        fun answer(callback: String, call: () -> Unit): String {
            call()
            awaitMain({ "no answer to $callback" }) { web.lastEvaluatedJavascript?.startsWith("$callback(") == true }
            return web.lastEvaluatedJavascript.removePrefix("$callback(").removeSuffix(")").removeSuffix(" ,null")
        }
        fun field(answer: String, name: String) = Json.parseToJsonElement(answer).jsonObject.getValue(name).jsonPrimitive.content

        // The page's constants: the feature's version and the customer's account.
        val constants = answer("onConstants") { bridge.getConstants("onConstants") }
        assertEquals("1.0.1", field(constants, "version"))
        assertEquals(customer.accountNo, field(constants, "account"))
        // Calls to the mobile API and to the auth server.
        assertTrue(answer("onBalance") { bridge.callBFFAPI("/v1/ordinary-deposit/get-balance", "{}", "onBalance") }.contains("\"deposit_balance\":${customer.balance}"))
        val added = answer("onTransaction") { bridge.callSSAAPI("/v1/user/add-transaction-info", """{"trx_id":"T1","hashed_transaction_info":"h1"}""", "onTransaction") }
        assertEquals("200", field(added, "status_cd"))
        // The device's id, and a value's SHA-256 (Base64).
        assertEquals(SecurityModuleProvider.providePrefs(appDi.direct).deviceId, field(answer("onUuid") { bridge.requireUUID("onUuid") }, "uuid"))
        assertEquals("ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0=", field(answer("onHash") { bridge.sha256Argument("abc", "onHash") }, "sha256Value"))
        // A new key pair: its public key verifies the token it signed and a value signed later.
        val keys = answer("onKeys") { bridge.generateKeyPair("token-1", "onKeys") }
        val key = server.decodePublicKey(field(keys, "public_key"))
        assertTrue(server.verify(key, "token-1", field(keys, "signed_token")))
        assertTrue(server.verify(key, "payload", field(answer("onSigned") { bridge.signatureArgument("payload", "onSigned") }, "signatureValue")))
        answer("onSaved") { bridge.saveKeyPair(true, "onSaved") }
    }
}
