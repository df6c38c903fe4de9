// Stand-in for the vendor's shared UI library (not served by any registry): only the members the app calls.
package shared.core.app.ui.presentation.settings.push

import jp.co.qualatro.rgra.mpp.domain.PushItem

sealed class PushViewState {
    object Loading : PushViewState()

    open class Loaded(val items: List<PushItem>) : PushViewState() {
        class Refreshing(items: List<PushItem>) : Loaded(items)
    }
}
