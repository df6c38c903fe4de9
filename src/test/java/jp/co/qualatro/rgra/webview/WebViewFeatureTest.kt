package jp.co.qualatro.rgra.webview

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics2.EventTracker
import app.analytics2.TrackableEvent
import app.calvezo.AssetStoreImpl
import app.calvezo.DelegatingAssetStore
import app.concurrent.AppThemeInfo
import app.di.modules.SimpleFactory
import app.fixeddeposit.WebviewApiImpl
import app.gateway.WebViewApiGatewayImpl
import app.ktor.plugins.StandInBank
import app.repository3.WebViewContentRepositoryImpl
import app.unzip.UnzipperImpl
import app.webview.api.WebViewApiImpl
import app.webview2.WebViewStateMachine
import app.webview2.createStore
import java.io.File
import jp.co.qualatro.rgra.mpp.domain.webview.feature.Remittance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.devicePreferences
import stubs.server.awaitMain
import stubs.server.signIn
import stubs.server.unreached

/** Web features: the remittance page opens after Resona authentication and its bridge answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewFeatureTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun remittancePageIsLoadedFromTheCheckedBundleAndItsBridgeCallsTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        val files = DelegatingAssetStore(AssetStoreImpl(context.filesDir.path + "/htdocs", context, UnzipperImpl))
        val factory = object : SimpleFactory<WebViewStateMachine> {
            override fun create(arg: String) = createStore(
                webViewContentRepository = WebViewContentRepositoryImpl(WebviewApiImpl(bank.client, bank.config), prefs, AppThemeInfo(context), bank.config, files),
                webViewApiGateway = WebViewApiGatewayImpl(WebViewApiImpl(bank.client, bank.client, bank.config), bank.config, unreached()),
            )
        }
        val tracker = object : EventTracker {
            override fun track(event: TrackableEvent) {}
        }
        val viewModel = WebViewComponentViewModel(
            appStateMachine(context, prefs, unreached()), factory, tracker, SavedStateHandle(mapOf("KEY_WEB_VIEW_FEATURE" to Remittance)),
        )
        val scripts = mutableListOf<String>()
        viewModel.getScriptEvents().observeForever { scripts += it.peekContent() }
        viewModel.getPageTitle().observeForever { }
        viewModel.getAuthRequiredEvents().observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        // Remittance needs Resona authentication first: nothing is loaded until it has succeeded.
        assertTrue(viewModel.getAuthRequiredEvents().value != null)
        assertNull(viewModel.getPageTitle().value)
        viewModel.setAuthCompleted()

        // The bundled zip is older than the server's, so the server's bundle is fetched, its SHA-256 checked and unpacked.
        awaitMain { viewModel.getPageTitle().value != null }
        val page = File(viewModel.getPageTitle().value!!.removePrefix("file://"))
        assertEquals("remittance.html", page.name)
        assertTrue(page.readText().contains("remittance 1.0.1"))

        // The page's bridge: its constants, then a mobile API call whose answer goes to the named callback.
        val bridge = JavaScriptInterface(viewModel)
        bridge.getConstants("onConstants")
        awaitMain { scripts.any { it.startsWith("onConstants({") } }
        bridge.callBFFAPI("/v1/ordinary-deposit/get-balance", "{}", "onBalance")
        awaitMain { scripts.any { it.startsWith("onBalance(") } }
        val answer = scripts.last { it.startsWith("onBalance(") }
        assertTrue(answer, answer.contains("\"deposit_balance\":${bank.customer.balance}") && answer.endsWith(" ,null)"))
    }
}
