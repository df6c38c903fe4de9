package jp.co.qualatro.rgra.feature.settings.licenses

import android.content.Intent
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.texts
import stubs.server.tap

/** The licences screen as the settings top opens it: the libraries the app is built with, by name. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h2400dp") // the whole settings list at once
class LicensesScreenTest {

    @Test
    fun theLicencesRowListsTheLibraries() {
        startSignedIn()
        val settings = Robolectric.buildActivity(
            SettingsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java),
        ).setup().get()
        tap(settings.window.decorView.await("licences row") { it.text == settings.getString(R.string.open_source_license) })
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(LicensesActivity::class.java.name, opened.component!!.className)

        // The generated licence list (android-database-sqlcipher) and the screen's own entries (activity-ktx), by name.
        val licences = Robolectric.buildActivity(LicensesActivity::class.java, opened).setup().get()
        val names = licences.window.decorView.texts().filter { it.id == R.id.licenseAdapterItemTitle }.map { "${it.text}" }.toList()
        assertEquals(listOf("activity", "activity-ktx", "android-database-sqlcipher"), names.take(3))
    }
}
