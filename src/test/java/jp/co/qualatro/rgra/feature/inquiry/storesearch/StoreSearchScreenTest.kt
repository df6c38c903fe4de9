package jp.co.qualatro.rgra.feature.inquiry.storesearch

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsFragment
import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordFragment
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragment
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import stubs.server.await
import stubs.server.texts
import stubs.server.tap

/** The store search as the inquiry screen opens it: the map's area lists the branches in it, a row opens its details. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp") // every row on the screen
class StoreSearchScreenTest {

    /** Signs in and opens the store search from the inquiry screen's search; gives its screen, on the map. */
    private fun openStoreSearch(): StoreSearchActivity {
        startSignedIn()

        val inquiry = Robolectric.buildActivity(InquiryActivity::class.java).setup().get()
        val search = arrayListOf<View>()
        inquiry.window.decorView.findViewsWithText(search, "Store search", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        search.single().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce
        return Robolectric.buildActivity(StoreSearchActivity::class.java, startedScreens().single()).setup().get()
    }

    private val StoreSearchActivity.host get() = supportFragmentManager.findFragmentById(R.id.inquiry_fragment) as NavHostFragment

    @Test
    fun theMapAreaListsItsBranchesFromTheServerAndARowOpensTheBranchDetails() {
        val activity = openStoreSearch()
        val host = activity.host
        val map = host.childFragmentManager.primaryNavigationFragment as StoreSearchMapFragment

        // What the map's camera gives when it stops (Google's map renderer doesn't draw under Robolectric):
        // the area around the station, then the search of it.
        map.viewModel.updateVisibleRegion(LatLng(36.562, 139.895) to LatLng(36.557, 139.902))
        map.viewModel.searchStores()
        val screen = activity.window.decorView
        val row = screen.await("駅前支店") { it.text == "駅前支店" }
        assertTrue(screen.texts().any { it.text == "駅前ATM" })
        assertTrue(screen.texts().none { it.text == "本店" })

        tap(row)
        screen.await("028-000-0002") { it.text == "028-000-0002" }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is StoreSearchDetailsFragment)
    }

    @Test
    fun theMapsToolbarSearchOpensTheKeywordSearch() {
        val activity = openStoreSearch()
        tap(activity.window.decorView.await("the toolbar's search") { it.text == "Search" })
        assertTrue(activity.host.childFragmentManager.primaryNavigationFragment is StoreSearchKeywordFragment)
    }

    /** Counts the starts that reach a map view (Google's map renderer doesn't run under Robolectric). */
    @Implements(MapView::class)
    class MapViewStarts : ShadowViewGroup() {
        @Implementation
        fun onStart() {
            starts++
        }

        companion object {
            var starts = 0
        }
    }

    @Test
    @Config(shadows = [MapViewStarts::class])
    fun theMapsViewStartsWithItsScreen() {
        openStoreSearch()
        assertEquals(1, MapViewStarts.starts)
    }
}
