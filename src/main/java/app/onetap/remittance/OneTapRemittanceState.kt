/*
 * Defines the parcelable state tree for the one-tap remittance flow. Initial and Ready are
 * singletons. Two error states expose their cause through ErrorSource.
 */
package app.onetap.remittance

import android.os.Parcelable
import app.api.errors.ExceedLimitException
import app.limit.OneTapTransactionInfo
import app.limit.RemittanceStatus
import app.statemachine.ErrorSource
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a when over the states can be exhaustive, and every state can be
 * written to a Parcel.
 */
sealed class OneTapRemittanceState : Parcelable {

    @Parcelize
    object Initial : OneTapRemittanceState()

    @Parcelize
    object Ready : OneTapRemittanceState()

    /**
     * The throwable is kept private and exposed only through the ErrorSource error property.
     */
    @Parcelize
    data class Error(
        private val throwable: Throwable,
    ) : ErrorSource, OneTapRemittanceState() {

        override val error: Throwable
            get() = throwable
    }

    /**
     * This error state is kept apart from Error so that the exceed-limit case can be told apart by
     * type alone. Its field only accepts an ExceedLimitException.
     */
    @Parcelize
    data class ExceedLimitError(
        private val throwable: ExceedLimitException,
    ) : ErrorSource, OneTapRemittanceState() {

        override val error: Throwable
            get() = throwable
    }

    /**
     * Every processing state carries the transaction info. Handlers such as
     * RemitWaitingToLoadingHandler and LoadingToSuccessHandler copy it forward from one state to
     * the next.
     */
    sealed class Processing : OneTapRemittanceState() {

        abstract val transactionInfo: OneTapTransactionInfo

        @Parcelize
        data class Loading(
            override val transactionInfo: OneTapTransactionInfo,
        ) : Processing()

        @Parcelize
        data class RemitWaiting(
            override val transactionInfo: OneTapTransactionInfo,
        ) : Processing()

        @Parcelize
        data class Success(
            val status: RemittanceStatus,
            override val transactionInfo: OneTapTransactionInfo,
        ) : Processing()

        @Parcelize
        data class RetryWaiting(
            override val transactionInfo: OneTapTransactionInfo,
        ) : Processing()

    }

}
