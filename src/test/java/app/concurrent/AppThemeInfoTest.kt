/*
 * Checks that numeric resource ids match the app's generated R values: the locale string
 * AppThemeInfo reads, the data-binding id, and a layout inflated by its raw number.
 */
package app.concurrent

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import jp.co.qualatro.rgra.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppThemeInfoTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun numericResourceIdsReadTheLinkedResources() {
        // AppThemeInfo reads R.string.current_locale by its numeric id
        assertEquals(context.getString(R.string.current_locale), AppThemeInfo(context).getCurrentLocale())
        // The raw numbers are asserted before the inflate below, so a change in resource linking
        // fails here rather than as a wrong inflate.
        assertEquals(0x7F0901B1, androidx.databinding.library.R.id.dataBinding)
        assertEquals(2131492900, R.layout.activity_change_password)
        val root = LayoutInflater.from(context).inflate(2131492900, null)
        // Data binding tags a layout's root as layout/<name>_0, so this tag shows the inflated
        // view is that binding layout.
        assertEquals("layout/activity_change_password_0", root.tag)
    }
}
