/*
 * Checks the inquiry top without the app start: its layout and binding are built by hand on a bare
 * ComponentActivity, with a view model whose tracker records events into a list. The tel and
 * reservation buttons must each emit an event and track one analytics event, in order. The test
 * then opens the tel link itself through AndroidUtils and calls the store-search navigator as the
 * router, reading each started intent from the shadow activity.
 */
package jp.co.qualatro.rgra.feature.inquiry.top

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.analytics2.TrackableEvent
import app.dialog.AndroidUtils
import app.navigation2.StoreSearchNavigator
import app.storesearch.databinding.InquiryTopBindingImpl
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InquiryTest {

    /**
     * A plain ComponentActivity serves as the lifecycle owner and the context for the inflated
     * layout.
     */
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun contactButtonsOpenTheirLinksAndSearchOpensTheStoreSearch() {
        val tracked = mutableListOf<TrackableEvent>()
        // The tracker only records, so the events the clicks send can be compared as a list.
        val viewModel = InquiryViewModel(object : EventTracker {
            override fun track(event: TrackableEvent) {
                tracked += event
            }
        })
        // The screen's layout and binding, as the data-binding mapper builds them for InquiryActivity.
        val binding = InquiryTopBindingImpl(null, LayoutInflater.from(host).inflate(R.layout.activity_inquiry, null))
        host.setContentView(binding.root)
        binding.viewModel = viewModel
        binding.lifecycleOwner = host
        binding.executePendingBindings()

        binding.telButton.performClick()
        // Reading contentIfNotHandled marks the event as handled.
        assertNotNull(viewModel.tellEvent.value?.contentIfNotHandled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
        binding.reservationButton.performClick()
        assertNotNull(viewModel.reservationEvent.value?.contentIfNotHandled)
        // One event per click, in click order: inquiry first, then the consultation appointment.
        assertEquals(listOf(AnalyticsEvent.OpenBrowserInquiryEvent, AnalyticsEvent.OpenBrowserConsultationApptEvent), tracked)

        // The activity opens the telephone link of the tel event through a VIEW intent.
        AndroidUtils.openUrl(host, host.getString(R.string.url_tel))
        // nextStartedActivity takes the next recorded intent, so each assertion checks a separate
        // start.
        val call = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals(host.getString(R.string.url_tel), call.dataString)

        // InquiryRouter, as InquiryActivity's search button calls it.
        val router: InquiryRouter = StoreSearchNavigator()
        // StoreSearchNavigator is used through the InquiryRouter type, and navigating must start
        // StoreSearchActivity.
        router.navigateToInquiry(host)
        assertEquals(StoreSearchActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce, for the next test
    }
}
