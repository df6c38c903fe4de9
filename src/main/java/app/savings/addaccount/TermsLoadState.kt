package app.savings.addaccount

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.AddSavingAccountRes

/**
 * Unset and Reset carry no data; each TermsState variant keeps needShowTerms, so the flag
 * survives loading and errors.
 */
sealed class TermsLoadState {
    object Unset : TermsLoadState()
    object Reset: TermsLoadState()

    sealed class TermsState : TermsLoadState() {
        data class SuccessTerms(val needShowTerms: Boolean) : TermsState()
        data class LoadingTerms(val needShowTerms: Boolean) : TermsState()
        /**
         * Both Error types expose their cause through ErrorSource.
         */
        data class ErrorTerms(override val error: Throwable, val needShowTerms: Boolean) : TermsState(), ErrorSource
    }
    data class Success(val result: AddSavingAccountRes) : TermsLoadState()
    data class Error(override val error: Throwable) : TermsLoadState(), ErrorSource
}
