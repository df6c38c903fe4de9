package jp.co.qualatro.rgra.feature.top.mypage

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TopBinding2
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap

/** My page of the Top as the app opens it: its rows come from the server's my-page info; an external row opens the browser, the deposit row the deposit tab. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h4000dp")
class MyPageTest {

    @Test
    fun rowsOpenTheBrowserAndTheDepositTab() {
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val top = Robolectric.buildActivity(TopActivity::class.java, startedScreens().single()).setup().get()
        val navigation = DataBindingUtil.getBinding<TopBinding2>(top.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.navigation
        navigation.selectedItemId = Tab.MyPage.id
        shadowOf(Looper.getMainLooper()).idle()
        val screen = top.supportFragmentManager.primaryNavigationFragment!!.requireView()

        tap(screen.await("the security row") { it.text == top.getString(R.string.my_page_security) })
        val browser = shadowOf(top).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(top.getString(R.string.url_credit_card), browser.dataString)

        tap(screen.await("the deposit row") { it.text == top.getString(R.string.my_page_deposit) })
        awaitMain { navigation.selectedItemId == Tab.Deposit.id }
    }
}
