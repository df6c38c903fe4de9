package app.savings.addaccount

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.AddSavingAccountRes

/**
 * Unset and Reset carry no data; each TermsState variant keeps isNeedShowTerms, so the flag
 * survives loading and errors.
 */
internal sealed class TermsLoadState {
    object Unset : TermsLoadState()
    object Reset: TermsLoadState()

    sealed class TermsState : TermsLoadState() {
        data class Success(val isNeedShowTerms: Boolean) : TermsState()
        data class Loading(val isNeedShowTerms: Boolean) : TermsState()
        /**
         * Both Error types expose their cause through ErrorSource.
         */
        data class Error(override val throwable: Throwable, val isNeedShowTerms: Boolean) : TermsState(), ErrorSource
    }
    data class Success(val result: AddSavingAccountRes) : TermsLoadState()
    data class Error(override val throwable: Throwable) : TermsLoadState(), ErrorSource
}
