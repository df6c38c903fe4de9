/*
 * Marker effect telling the state machine to fetch history from the repository.
 */
package transactionhistory

import app.statemachine.SideEffect as Effect

internal object Fetch : Effect
