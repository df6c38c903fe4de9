// Stand-in for the vendor's shared UI library (not served by any registry): only the members the app calls.
package shared.core.app.ui.presentation.base.state

/**
 * The app-wide state machine, driven by actions.
 */
interface AppStateMachine {
    suspend fun dispatch(action: Any)
}
