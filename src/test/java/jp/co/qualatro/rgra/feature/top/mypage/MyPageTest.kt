package jp.co.qualatro.rgra.feature.top.mypage

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.MyPageBinding
import app.databinding.TopBinding2
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.misc.top.MiscActivity
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivity
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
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

/**
 * My page of the Top as the app opens it: its rows come from the server's my-page info; an external row opens the browser,
 * the deposit row the deposit tab, the notice and contact rows their screens; the toolbar's icon opens the settings.
 */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h4000dp")
class MyPageTest {

    @Test
    fun rowsAndTheToolbarOpenTheirScreens() {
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

        val page = DataBindingUtil.getBinding<MyPageBinding>(screen)!!
        tap(page.mToolbar.children.filterIsInstance<ImageButton>().single())
        assertEquals(SettingsActivity::class.java.name, shadowOf(top).nextStartedActivity.component?.className)
        tap(screen.await("the notice row") { it.text == top.getString(R.string.my_page_notice) })
        assertEquals(NotificationsActivity::class.java.name, shadowOf(top).nextStartedActivity.component?.className)
        page.mRecyclerView.scrollToPosition(page.mRecyclerView.adapter!!.itemCount - 1)
        tap(screen.await("the contact row") { it.text == top.getString(R.string.my_page_misc) })
        assertEquals(MiscActivity::class.java.name, shadowOf(top).nextStartedActivityForResult.intent.component?.className)
        page.mRecyclerView.scrollToPosition(0)

        tap(screen.await("the deposit row") { it.text == top.getString(R.string.my_page_deposit) })
        awaitMain { navigation.selectedItemId == Tab.Deposit.id }
    }
}
