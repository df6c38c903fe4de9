/*
 * Checks ApplicationKillActivity on its own, under a plain Application, so the app's own start
 * never runs.
 */
package jp.co.qualatro.rgra.app

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationKillActivityTest {

    @Test
    fun restartTrampolineFinishesAsSoonAsItIsCreated() {
        // restartApplication starts this activity under SplashActivity; it must leave at once
        val activity = Robolectric.buildActivity(ApplicationKillActivity::class.java).setup().get()
        // Already finishing right after setup, so the activity finished itself during its own
        // lifecycle.
        assertTrue(activity.isFinishing)
    }
}
