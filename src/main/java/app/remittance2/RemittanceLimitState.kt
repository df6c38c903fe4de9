/*
 * Models every state of the remittance-limit flow as a sealed hierarchy, so a when over it can be
 * exhaustive. Every LimitedState carries limitInfo, which UpdateLimit reads through a LimitedState
 * cast. PhoneAuthState adds the pending newLimit that the store reads when it builds an Increase.
 * The error variants implement ErrorSource by overriding its error property.
 */
package app.remittance2

import app.limit.RemittanceLimitInfo
import app.statemachine.ErrorSource

sealed class RemittanceLimitState {

    object UnsetState: RemittanceLimitState()
    object IdleState: RemittanceLimitState()

    /**
     * Every subtype must supply limitInfo because it is abstract here. Code that needs the current
     * limit can cast to this one type.
     */
    sealed class LimitedState: RemittanceLimitState() {
        abstract val limitInfo: RemittanceLimitInfo

        data class WaitingState(
            override val limitInfo: RemittanceLimitInfo
        ): LimitedState()

        data class LoadingState(
            override val limitInfo: RemittanceLimitInfo
        ): LimitedState()

        data class ErrorLimitState(
            override val error: Throwable,
            override val limitInfo: RemittanceLimitInfo
        ): LimitedState(), ErrorSource

        /**
         * newLimit holds the requested limit while phone authentication is pending.
         */
        sealed class PhoneAuthState: LimitedState() {
            abstract val newLimit: Long

            data class WaitingPhoneAuthState(
                override val limitInfo: RemittanceLimitInfo,
                override val newLimit: Long,
            ): PhoneAuthState()

            data class LoadingPhoneAuthState(
                override val limitInfo: RemittanceLimitInfo,
                override val newLimit: Long,
            ): PhoneAuthState()

            data class ErrorPhoneAuthState(
                override val error: Throwable,
                override val limitInfo: RemittanceLimitInfo,
                override val newLimit: Long,
            ): PhoneAuthState(), ErrorSource
        }
    }

    object ReadyState: RemittanceLimitState()

    object ProcessingState: RemittanceLimitState()

    object CompletedState: RemittanceLimitState()

    object StoppedState: RemittanceLimitState()

    /**
     * This state lies outside LimitedState, so UpdateLimit cannot read its limitInfo. The store
     * reads it only when an Ignore action arrives with this as the previous state.
     */
    data class ErrorState(
        override val error: Throwable,
        val limitInfo: RemittanceLimitInfo
    ): RemittanceLimitState(), ErrorSource
}
