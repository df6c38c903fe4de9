package jp.co.qualatro.rgra.webview

import android.app.Activity
import app.navigation2.FeatureNavigator
import java.io.File
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.mpp.domain.webview.feature.Remittance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.awaitMain

/** The remittance web feature as the app opens it: after the bank auth its checked bundle is loaded and the page's bridge answers. */
@RunWith(AppStartRunner::class)
class WebViewScreenTest {

    @Test
    fun theRemittancePageLoadsAfterTheBankAuthAndItsBridgeCallsTheServer() {
        val customer = StartedServer.server.customers.single()
        StartedServer.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        startedScreens() // the Top

        FeatureNavigator().openWebView(splash, Remittance)
        val activity = Robolectric.buildActivity(WebViewComponentActivity::class.java, startedScreens().single()).setup().get()
        val web = shadowOf(activity.binding.webView)
        awaitMain({ "no bank auth" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val auth = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ResonaAuthActivity::class.java.name, auth.intent.component!!.className)
        shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null)

        // The server's newer bundle is fetched, its SHA-256 checked, unpacked and its page loaded.
        awaitMain({ "no page loaded" }) { web.lastLoadedUrl != null }
        assertTrue(File(web.lastLoadedUrl.removePrefix("file://")).readText().contains("remittance 1.0.1"))

        // The page's bridge ("native"): a mobile API call whose answer goes to the named callback.
        val bridge = web.getJavascriptInterface("native") as JavaScriptInterface
        bridge.callBFFAPI("/v1/ordinary-deposit/get-balance", "{}", "onBalance")
        awaitMain({ "no answer to the page" }) { web.lastEvaluatedJavascript?.startsWith("onBalance(") == true }
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("\"deposit_balance\":${customer.balance}"))
    }
}
