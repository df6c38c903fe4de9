package androidx.databinding

import android.app.Application
import jp.co.qualatro.rgra.feature.top.deposit.AmountSwitcherView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.texts

/** The app's root data-binding mapper, as DataBindingUtil finds a binding through the module mappers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBinderMapperImplTest {

    @Test
    fun aBindingInflatedByItsNumericLayoutIdGetsItsViews() {
        // The view inflates its SwitcherItemBinding through DataBindingUtil by the layout's number (2131493237).
        val view = AmountSwitcherView(RuntimeEnvironment.getApplication(), null)
        view.setAmount("1,000")
        assertEquals(listOf("1,000", "- - - - -", "1,000"), view.texts().map { it.text.toString() }.toList())
    }
}
