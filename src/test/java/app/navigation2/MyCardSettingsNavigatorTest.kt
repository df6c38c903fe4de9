/*
 * Calls each of the five launch methods of MyCardSettingsNavigator from a bare ComponentActivity.
 * It then reads back, through Robolectric's shadow of that activity, which activity each call
 * started and what it put under the extra key "keyInfo".
 */
package app.navigation2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera.JalmeRaCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingActivity
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My card settings: each card's setting screen is opened with the card list it changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyCardSettingsNavigatorTest {

    @Test
    fun eachCardOpensItsSettingScreen() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Registered straight on the activity result registry with an empty callback, because only
        // the started intents are checked and never a result.
        val launcher = host.activityResultRegistry.register("card", ActivityResultContracts.StartActivityForResult()) {}
        val info = MyCardInfo(emptyList(), "hash", "2026/12/16 10:00:00")
        val navigator = MyCardSettingsNavigator()
        // launchCardDetail takes the hash string where the other four take the MyCardInfo, so the
        // first expected extra is "hash".
        navigator.launchCardDetail(host, launcher, "hash")
        navigator.launchCardEdit(host, launcher, info)
        navigator.launchCardConfirm(host, launcher, info)
        navigator.launchCardAdd(host, launcher, info)
        navigator.launchCardRemove(host, launcher, info)
        // nextStartedActivity returns null once no start is left, which ends generateSequence.
        // reversed() lines the list up with the order of the five calls above.
        val started = generateSequence { shadowOf(host).nextStartedActivity }.toList().reversed()
        assertEquals(
            listOf(DepositCardSettingActivity::class, SavingCardSettingActivity::class, RemittanceCardSettingActivity::class,
                LanroTroCardSettingActivity::class, JalmeRaCardSettingActivity::class).map { it.java.name },
            started.map { it.component!!.className },
        )
        // Bundle.get is untyped, so one list can hold the String and the four MyCardInfo values
        // and compare them all with equals.
        assertEquals(listOf("hash", info, info, info, info), started.map { it.extras!!.get("keyInfo") })
    }
}
