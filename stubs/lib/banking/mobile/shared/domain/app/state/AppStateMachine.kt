// Stand-in for the vendor's shared banking library (not served by any registry): only the members the app calls.
package lib.banking.mobile.shared.domain.app.state

/**
 * The app-wide state machine, driven by actions.
 */
interface AppStateMachine {
    suspend fun dispatch(action: Any)
}
