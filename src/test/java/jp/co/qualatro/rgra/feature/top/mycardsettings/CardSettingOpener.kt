package jp.co.qualatro.rgra.feature.top.mycardsettings

import android.content.Intent
import app.di.appDi
import app.repository2.MyCardRepository
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.await
import stubs.server.tap

/**
 * Signs in, starts the app and opens my card settings with the Home cards, as Home does; taps the card type titled
 * [cardType] and gives the intent of the setting screen that it starts.
 */
fun openCardSetting(cardType: Int): Intent {
    startSignedIn()
    val home: MyCardInfo = runBlocking { appDi.direct.instance<MyCardRepository>().refreshMyCard() }
    val intent = Intent(RuntimeEnvironment.getApplication(), MyCardSettingsActivity::class.java).putExtra("keyInfo", home)
    val settings = Robolectric.buildActivity(MyCardSettingsActivity::class.java, intent).setup().get()
    tap(settings.window.decorView.await("card types") { it.text == settings.getString(cardType) })
    return shadowOf(settings).nextStartedActivityForResult.intent
}
