// Stand-in for the vendor's shared banking library (not served by any registry): only the members the app calls.
package lib.banking.mobile.shared.domain.app.state.action

/**
 * Asks the app to reload what it shows after a change.
 */
object RefreshAction
