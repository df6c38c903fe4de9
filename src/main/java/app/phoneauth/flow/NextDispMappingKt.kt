/*
 * Maps each NextDisp value to the ScreenState event that the LoadingPin reducers handle.
 */
package app.phoneauth.flow

import jp.co.qualatro.rgra.mpp.domain.NextDisp

internal fun NextDisp.toState(): ScreenState {
    return when(this) {
        NextDisp.SecurityPassword -> ScreenState.TerminalState.Complete
        NextDisp.MailAddress -> ScreenState.TerminalState.Cancelled
        NextDisp.RemittanceLimit -> ScreenState.TerminalState.Closed
        NextDisp.PhoneAuth -> ScreenState.TerminalState.Aborted
        // Complete maps to Initial rather than a TerminalState, and PhoneAuthCompleteReducer turns
        // Initial into ClosedState.
        NextDisp.Complete -> ScreenState.Initial
    }
}
