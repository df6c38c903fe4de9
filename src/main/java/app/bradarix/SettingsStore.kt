/*
 * Builds a BradaRixStateMachine from a LoanRepository and start state, Idle by default.
 */
package app.bradarix

import app.repository2.LoanRepository

@Suppress("FunctionName")
fun BradaRixStore(
    settingRepository: LoanRepository,
    initialState: BradaRixState = BradaRixState.Idle
) = BradaRixStateMachine(settingRepository, initialState, SettingsStateGraph)
