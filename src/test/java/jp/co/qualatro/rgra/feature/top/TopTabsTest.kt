/*
 * Checks the tab switching of TopViewModel through the real activity_top layout, with no
 * TopActivity. A plain ComponentActivity hosts the layout, which is inflated under the app theme
 * and bound to the view model by hand, in the same way the Top binds it. Selecting
 * bottom-navigation items must update currentTab and the saved state under "keyCurrentTab", and
 * showDepositTab must move to the Deposit tab with its title.
 */
package jp.co.qualatro.rgra.feature.top

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.authflow.AppStateMachine
import app.authflow.AuthFlowFactory
import app.databinding.TopBindingImpl
import app.repository3.EmergencyErrorRepositoryImpl
import dao.EmergencyErrorDaoImpl
import org.robolectric.RuntimeEnvironment
import jp.co.qualatro.rgra.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.unreached
import stubs.server.testEnv

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopTabsTest {


    @Test
    fun theBottomNavigationSwitchesTheTabAndKeepsItInTheSavedState() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Built with stub dependencies, so none of the machine's side effects can run.
        val appStateMachine: AppStateMachine = AuthFlowFactory.create(unreached(), unreached(), unreached(), unreached(),
            EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())),
            testEnv)
        val handle = SavedStateHandle()
        val viewModel = TopViewModel(appStateMachine, handle)
        // activity_top as TopActivity inflates it, with the view model bound.
        val inflater = LayoutInflater.from(ContextThemeWrapper(host, R.style.AppTheme))
        val binding = TopBindingImpl(null, inflater.inflate(R.layout.activity_top, null))
        host.setContentView(binding.root)
        // The lifecycle owner lets the binding follow the view model's LiveData.
        binding.lifecycleOwner = host
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        val tabs = mutableListOf<Tab>()
        viewModel.currentTab.observe(host) { tabs += it }
        // Observed so that tabTitleRes is active and its value is current when read.
        viewModel.tabTitleRes.observe(host) { }
        // A new view model starts on Home, and an observer receives that value at once.
        assertEquals(listOf(Tab.Home), tabs)

        for (tab in listOf(Tab.Analysis, Tab.MyPage, Tab.Deposit, Tab.Home)) {
            binding.navigation.selectedItemId = tab.id
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each selection is recorded once, in order, so no tab was emitted twice.
        assertEquals(listOf(Tab.Home, Tab.Analysis, Tab.MyPage, Tab.Deposit, Tab.Home), tabs)
        // The saved state holds the last tab selected.
        assertEquals(Tab.Home, handle.get<Tab>("keyCurrentTab"))

        // The deposit row of my page asks for the deposit tab.
        viewModel.showDepositTab()
        assertEquals(Tab.Deposit, tabs.last())
        // The Deposit tab's title comes from its menu item's id.
        assertEquals(R.id.menu_top_deposit, viewModel.tabTitleRes.value)
    }
}
