/*
 * Models a login session as a closed tree of immutable state values that callers pattern-match on.
 * The states fall into four groups: LoginEffect for startup outcomes, LoginState for a logged-in
 * session with per-area refresh flags, the standalone IdleState, ErrorState and LogoutState, and
 * FailureState. Every state answers shouldLock() from its own fields or a constant. States that
 * carry a Throwable also expose it as ErrorSource.error, which returns the same stored throwable.
 * LoginState values change only by building new instances through copyWith, which keeps the
 * concrete subclass; no state holds mutable fields.
 */
package app.authflow

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import jp.co.qualatro.rgra.mpp.domain.repository.emergencyerror.model.EmergencyError
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess

/**
 * Sealed, so a `when` over these states must cover every subclass, and any new state must be
 * handled everywhere this type is matched. Only ProcessState and ActiveLoginState can report
 * true from shouldLock; every other state returns a fixed false.
 */
sealed class SessionState2 {
    /**
     * Each leaf implements this itself. Every constructor field is a val, so the answer for a
     * given instance never changes.
     */
    abstract fun shouldLock(): Boolean

    /**
     * A closed group of four startup outcomes. A `when` over LoginEffect alone must cover
     * NoEffect, ProcessState, InitContext and IdleProcessState.
     */
    sealed class LoginEffect: SessionState2() {

        /**
         * A singleton object, so every use is the same instance and it matches by identity; it
         * carries no data.
         */
        object NoEffect : LoginEffect() {
            override fun shouldLock(): Boolean = false

        }

        /**
         * Equality covers both fields, so two ProcessStates with the same process but different
         * isInitializationNecessary values are not equal.
         */
        data class ProcessState(
            val process: FirstStepProcess,
            val isInitializationNecessary: Boolean,
        ) : LoginEffect() {
            /**
             * The lock decision comes straight from the flag. For example, ProcessState(p,
             * true).shouldLock() is true and ProcessState(p, false).shouldLock() is false.
             */
            override fun shouldLock(): Boolean = isInitializationNecessary
        }

        /**
         * emergencyError may be null, so readers must handle an InitContext with no error attached.
         */
        data class InitContext(
            val emergencyError: EmergencyError?
        ): LoginEffect() {
            override fun shouldLock(): Boolean = false
        }

        /**
         * Not the same type as FailureState.FailureError; refer to either one by its qualified name to
         * avoid matching the wrong branch.
         */
        data class IdleProcessState(val throwable: Throwable): LoginEffect(), ErrorSource {
            /**
             * Returns the constructor's throwable reference itself, so error and throwable are
             * always the same object.
             */
            override val error: Throwable
                get() = throwable

            override fun shouldLock(): Boolean = false
        }
    }


    /**
     * The nine abstract flags are shared by all four subclasses. Code that holds only a LoginState
     * can read any flag without checking which subclass it has.
     */
    sealed class LoginState: SessionState2() {
        abstract val updateTradingStatus: Boolean
        abstract val updateMyCards: Boolean
        abstract val updateBalance: Boolean
        abstract val updateAnalysis: Boolean
        abstract val updateMyPageInfo: Boolean
        abstract val updateNoticeCount: Boolean
        abstract val updateAdviceCount: Boolean
        abstract val updateAvailableServices: Boolean
        /**
         * Only ActiveLoginState takes this from its constructor. ViewFlags, ViewFlagsAlt and
         * UpdatingState fix it to false.
         */
        abstract val showAppReview: Boolean

        /**
         * Every argument defaults to the current value, so callers pass only the flags they
         * change, e.g. copyWith(updateBalance = true) leaves the other flags as they are. The
         * result keeps the concrete subclass, but only ActiveLoginState keeps the shouldLock and
         * showAppReview arguments.
         */
        abstract fun copyWith(
            shouldLock: Boolean = shouldLock(),
            updateTradingStatus: Boolean = this.updateTradingStatus,
            updateMyCards: Boolean = this.updateMyCards,
            updateBalance: Boolean = this.updateBalance,
            updateAnalysis: Boolean = this.updateAnalysis,
            updateMyPageInfo: Boolean = this.updateMyPageInfo,
            updateNoticeCount: Boolean = this.updateNoticeCount,
            updateAdviceCount: Boolean = this.updateAdviceCount,
            updateAvailableServices: Boolean = this.updateAvailableServices,
            // show review
            showAppReview: Boolean = this.showAppReview
        ): LoginState

        /**
         * shouldLock and updateTradingStatus have no defaults and must be passed; every other flag
         * defaults to false. The shouldLock property and the shouldLock() function share a name;
         * the property is read without parentheses.
         */
        data class ActiveLoginState(
            val shouldLock: Boolean,
            override val updateTradingStatus: Boolean,
            override val updateMyCards: Boolean = false,
            override val updateBalance: Boolean = false,
            override val updateAnalysis: Boolean = false,
            override val updateMyPageInfo: Boolean = false,
            override val updateNoticeCount: Boolean = false,
            override val updateAdviceCount: Boolean = false,
            override val updateAvailableServices: Boolean = false,
            override val showAppReview: Boolean = false,
        ): LoginState() {
            /**
             * Returns the constructor property, so the only way to change an instance's lock
             * decision is to build a new instance through copy or copyWith.
             */
            override fun shouldLock(): Boolean = shouldLock

            override fun copyWith(
                shouldLock: Boolean,
                updateTradingStatus: Boolean,
                updateMyCards: Boolean,
                updateBalance: Boolean,
                updateAnalysis: Boolean,
                updateMyPageInfo: Boolean,
                updateNoticeCount: Boolean,
                updateAdviceCount: Boolean,
                updateAvailableServices: Boolean,
                showAppReview: Boolean
            ): LoginState {
                // copy returns a new instance and leaves the receiver unchanged. For example,
                // ActiveLoginState(shouldLock = true, updateTradingStatus =
                // false).copyWith(updateBalance = true) yields shouldLock true, updateBalance true
                // and every other flag false.
                return copy(
                    shouldLock = shouldLock,
                    updateTradingStatus = updateTradingStatus,
                    updateMyCards = updateMyCards,
                    updateBalance = updateBalance,
                    updateAnalysis = updateAnalysis,
                    updateMyPageInfo = updateMyPageInfo,
                    updateNoticeCount = updateNoticeCount,
                    updateAdviceCount = updateAdviceCount,
                    updateAvailableServices = updateAvailableServices,
                    showAppReview = showAppReview,
                )
            }
        }

        /**
         * Every flag defaults to false, so ViewFlags() is an all-false value.
         */
        data class ViewFlags(
            override val updateTradingStatus: Boolean = false,
            override val updateMyCards: Boolean = false,
            override val updateBalance: Boolean = false,
            override val updateAnalysis: Boolean = false,
            override val updateMyPageInfo: Boolean = false,
            override val updateNoticeCount: Boolean = false,
            override val updateAdviceCount: Boolean = false,
            override val updateAvailableServices: Boolean = false,
        ): LoginState() {
            override fun shouldLock(): Boolean = false
            /**
             * This is not a constructor property, so copy() cannot set it and the generated
             * toString leaves it out.
             */
            override val showAppReview: Boolean = false

            // the lock and review flags are ignored; the demo never locks or shows a review
            override fun copyWith(
                shouldLock: Boolean,
                updateTradingStatus: Boolean,
                updateMyCards: Boolean,
                updateBalance: Boolean,
                updateAnalysis: Boolean,
                updateMyPageInfo: Boolean,
                updateNoticeCount: Boolean,
                updateAdviceCount: Boolean,
                updateAvailableServices: Boolean,
                showAppReview: Boolean
            ): LoginState {
                // Builds a new ViewFlags rather than calling copy, because the dropped flags are
                // not constructor parameters.
                return ViewFlags(
                    updateTradingStatus = updateTradingStatus,
                    updateMyCards = updateMyCards,
                    updateBalance = updateBalance,
                    updateAnalysis = updateAnalysis,
                    updateMyPageInfo = updateMyPageInfo,
                    updateNoticeCount = updateNoticeCount,
                    updateAdviceCount = updateAdviceCount,
                    updateAvailableServices = updateAvailableServices
                )
            }
        }

        /**
         * Has the same fields as ViewFlags, but the generated equals also checks the class.
         * ViewFlags() and ViewFlagsAlt() are therefore never equal, even when all their flags
         * match.
         */
        data class ViewFlagsAlt(
            override val updateTradingStatus: Boolean = false,
            override val updateMyCards: Boolean = false,
            override val updateBalance: Boolean = false,
            override val updateAnalysis: Boolean = false,
            override val updateMyPageInfo: Boolean = false,
            override val updateNoticeCount: Boolean = false,
            override val updateAdviceCount: Boolean = false,
            override val updateAvailableServices: Boolean = false,
        ) : LoginState() {
            override fun shouldLock(): Boolean = false
            /**
             * Fixed false and outside the constructor, so it never affects equality of two
             * ViewFlagsAlt values.
             */
            override val showAppReview: Boolean = false

            /**
             * The shouldLock and showAppReview arguments are ignored, and the result is always
             * another ViewFlagsAlt.
             */
            override fun copyWith(
                shouldLock: Boolean,
                updateTradingStatus: Boolean,
                updateMyCards: Boolean,
                updateBalance: Boolean,
                updateAnalysis: Boolean,
                updateMyPageInfo: Boolean,
                updateNoticeCount: Boolean,
                updateAdviceCount: Boolean,
                updateAvailableServices: Boolean,
                showAppReview: Boolean
            ): LoginState {
                // For example, ViewFlagsAlt(updateBalance = true).copyWith(shouldLock = true,
                // showAppReview = true) returns ViewFlagsAlt(updateBalance = true), whose
                // shouldLock() is still false.
                return ViewFlagsAlt(
                    updateTradingStatus = updateTradingStatus,
                    updateMyCards = updateMyCards,
                    updateBalance = updateBalance,
                    updateAnalysis = updateAnalysis,
                    updateMyPageInfo = updateMyPageInfo,
                    updateNoticeCount = updateNoticeCount,
                    updateAdviceCount = updateAdviceCount,
                    updateAvailableServices = updateAvailableServices
                )
            }

        }

        /**
         * None of the nine parameters has a default, so every flag must be passed. Because
         * throwable is a constructor property, it takes part in equality alongside the flags.
         */
        data class UpdatingState(
            val throwable: Throwable,
            override val updateTradingStatus: Boolean,
            override val updateMyCards: Boolean,
            override val updateBalance: Boolean,
            override val updateAnalysis: Boolean,
            override val updateMyPageInfo: Boolean,
            override val updateNoticeCount: Boolean,
            override val updateAdviceCount: Boolean,
            override val updateAvailableServices: Boolean,
        ) : LoginState(), ErrorSource {
            /**
             * Fixed false while an update error is held, whatever the flags say.
             */
            override fun shouldLock(): Boolean = false
            override val showAppReview: Boolean = false

            override fun copyWith(
                shouldLock: Boolean,
                updateTradingStatus: Boolean,
                updateMyCards: Boolean,
                updateBalance: Boolean,
                updateAnalysis: Boolean,
                updateMyPageInfo: Boolean,
                updateNoticeCount: Boolean,
                updateAdviceCount: Boolean,
                updateAvailableServices: Boolean,
                showAppReview: Boolean
            ): LoginState {
                // The throwable is carried over unchanged, so copyWith can change only the flags.
                // Replacing the error needs a new UpdatingState or copy(throwable = ...).
                return UpdatingState(
                    throwable = throwable,
                    updateTradingStatus = updateTradingStatus,
                    updateMyCards = updateMyCards,
                    updateBalance = updateBalance,
                    updateAnalysis = updateAnalysis,
                    updateMyPageInfo = updateMyPageInfo,
                    updateNoticeCount = updateNoticeCount,
                    updateAdviceCount = updateAdviceCount,
                    updateAvailableServices = updateAvailableServices
                )
            }

            /**
             * Returns the stored throwable, so an ErrorSource view of this state reports the same
             * error object it was built with.
             */
            override val error: Throwable
                get() = throwable
        }
    }

    /**
     * A singleton with no fields. Every IdleState reference is the same object, and it matches by
     * identity.
     */
    object IdleState : SessionState2() {
        override fun shouldLock(): Boolean = false
    }

    /**
     * Sits outside LoginState, so it has no refresh flags and cannot be updated through copyWith.
     */
    data class ErrorState(val throwable: Throwable) : SessionState2(), ErrorSource {
        override fun shouldLock(): Boolean = false

        override val error: Throwable
            get() = throwable
    }

    /**
     * Equality and the generated toString depend only on reason. Two logouts with equal reasons
     * compare equal.
     */
    data class LogoutState(
        val reason: LogoutReason,
    ): SessionState2() {
        override fun shouldLock(): Boolean = false
    }


    /**
     * Groups the failure branch. Neither member locks, and only FailureError implements ErrorSource.
     */
    sealed class FailureState(): SessionState2() {

        /**
         * Has the same shape as ErrorState, but it is a separate type. A `when` branch for
         * ErrorState never matches it, and an `is FailureState` check matches it.
         */
        data class FailureError(val throwable: Throwable) : FailureState(), ErrorSource {
            override fun shouldLock(): Boolean = false

            override val error: Throwable
                get() = throwable
        }

        /**
         * A singleton that carries no throwable. An `is FailureState` check matches it as well as
         * FailureError, so code that needs an error must test for FailureError itself.
         */
        object LoadingState : FailureState() {
            override fun shouldLock(): Boolean = false
        }
    }
}
