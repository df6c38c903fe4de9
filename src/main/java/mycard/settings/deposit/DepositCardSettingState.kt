/*
 * States of one alert-amount update. None is idle, Loading waits for the request, Success holds
 * the returned MyCardInfo and Error holds the failure.
 */
package mycard.settings.deposit

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

sealed class DepositCardSettingState {
    /**
     * Every transition copies this hash forward, and the side effect reads it from the current
     * state when building the request.
     */
    abstract val myCardHash: String

    /**
     * The amount here is nullable and private, so it can be absent at start; Dismiss from Error
     * fills it with the failed amount.
     */
    data class None(
        override val myCardHash: String,
        private val alertAmount: Long?
    ) : DepositCardSettingState()

    data class Loading(
        override val myCardHash: String,
        val alertAmount: Long
    ) : DepositCardSettingState()

    data class Success(
        val newMyCardInfo: MyCardInfo,
        override val myCardHash: String,
        val alertAmount: Long
    ) : DepositCardSettingState()

    data class Error(
        val throwable: Throwable,
        override val myCardHash: String,
        val alertAmount: Long
    ) : DepositCardSettingState(), ErrorSource {
        /**
         * Exposes the stored throwable through the ErrorSource contract.
         */
        override val error: Throwable
            get() = throwable
    }
}
