package app.remittance2

import app.limit.RemittanceLimitInfo
import app.statemachine.ErrorSource

sealed class RemittanceLimitState {

    object UnsetState: RemittanceLimitState()
    object IdleState: RemittanceLimitState()

    /**
     * Every limited state keeps limitInfo, because UpdateLimit reads currentLimit from it.
     */
    sealed class LimitedState: RemittanceLimitState() {
        abstract val limitInfo: RemittanceLimitInfo

        data class Waiting(
            override val limitInfo: RemittanceLimitInfo
        ): LimitedState()

        data class Loading(
            override val limitInfo: RemittanceLimitInfo
        ): LimitedState()

        data class Error(
            override val throwable: Throwable,
            override val limitInfo: RemittanceLimitInfo
        ): LimitedState(), ErrorSource

        /**
         * These states keep the requested limit through phone auth. UpdateLimitWithTrxId later
         * builds its Increase from newLimit.
         */
        sealed class NewLimitState: LimitedState() {
            abstract val newLimit: Long

            data class WaitingPhoneAuth(
                override val limitInfo: RemittanceLimitInfo,
                override val newLimit: Long,
            ): NewLimitState()

            data class Loading(
                override val limitInfo: RemittanceLimitInfo,
                override val newLimit: Long,
            ): NewLimitState()

            /**
             * Unlike LimitedState.Error, this error keeps newLimit so the requested value is not
             * lost.
             */
            data class Error(
                override val throwable: Throwable,
                override val limitInfo: RemittanceLimitInfo,
                override val newLimit: Long,
            ): NewLimitState(), ErrorSource
        }
    }

    object ReadyState: RemittanceLimitState()

    object ProcessingState: RemittanceLimitState()

    object CompletedState: RemittanceLimitState()

    object StoppedState: RemittanceLimitState()

    /**
     * limitInfo is kept so an Ignore from this state can request the registration status again.
     */
    data class Error(
        override val throwable: Throwable,
        val limitInfo: RemittanceLimitInfo
    ): RemittanceLimitState(), ErrorSource
}
