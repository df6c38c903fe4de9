// Stand-in for the vendor's shared UI library (not served by any registry): only the members the app calls.
package shared.core.app.ui.presentation.settings.push

sealed class PushAction {
    data class Toggle(val id: String, val enabled: Boolean) : PushAction()

    object ResolveError : PushAction()
}
