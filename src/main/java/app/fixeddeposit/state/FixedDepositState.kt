/*
 * Models the states of a fixed-deposit statement view as a closed hierarchy, so a when over
 * FixedDepositState can be exhaustive. Every state except Initial carries the account number.
 * States under Pages also hold the loaded savings balance, the fixed deposit specs received so far
 * and a nullable next-deposit number. Each failure state implements RequestError, keeping the
 * thrown error beside the FixedDepositStatementReq that produced it.
 */
package app.fixeddeposit.state

import app.request.FixedDepositStatementReq
import app.statemachine.RequestError
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec

sealed class FixedDepositState {

    /**
     * Holds no data; it is the only state without an account number.
     */
    object Initial : FixedDepositState()

    sealed class AccountState : FixedDepositState() {

        abstract val accountNo: String

        data class Loading(
            override val accountNo: String
        ) : AccountState()

        /**
         * Failure before any page data exists, so unlike PageError there is no balance or spec
         * list to keep.
         */
        data class Error(
            override val error: Throwable,
            override val request: FixedDepositStatementReq,
            override val accountNo: String
        ) : AccountState(), RequestError<FixedDepositStatementReq>

        sealed class Pages : AccountState() {

            abstract val balance: FixedDepositBalance.Savings
            abstract val fixedDepositSpecs: List<FixedDepositSpec>
            /**
             * Pageable, PageLoading and PageError require this to be non-null and Unpageable fixes
             * it to null. The refresh and reload states accept either, so they can wrap both kinds
             * of page.
             */
            abstract val nextDepositNo: String?

            data class Pageable(
                override val balance: FixedDepositBalance.Savings,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String,
                override val accountNo: String
            ) : Pages()

            data class PageLoading(
                override val balance: FixedDepositBalance.Savings,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String,
                override val accountNo: String
            ) : Pages()

            data class PageError(
                override val error: Throwable,
                override val balance: FixedDepositBalance.Savings,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String,
                override val accountNo: String,
                override val request: FixedDepositStatementReq
            ) : Pages(), RequestError<FixedDepositStatementReq>

            data class Unpageable(
                override val balance: FixedDepositBalance.Savings,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val accountNo: String
            ) : Pages() {

                // Declared in the body rather than the constructor, so it is left out of the
                // equals, hashCode, copy and toString generated for this data class.
                override val nextDepositNo: String? = null

            }

            data class RefreshLoading(
                override val balance: FixedDepositBalance.Savings,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?,
                override val accountNo: String
            ) : Pages()

            data class RefreshError(
                override val error: Throwable,
                override val balance: FixedDepositBalance.Savings,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?,
                override val accountNo: String,
                override val request: FixedDepositStatementReq
            ) : Pages(), RequestError<FixedDepositStatementReq>

            /**
             * Constructor order here starts with accountNo and differs from Pageable. Since
             * accountNo and nextDepositNo are both strings, pass arguments by name when building
             * this from another state.
             */
            data class NeedReload(
                override val accountNo: String,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?,
                override val balance: FixedDepositBalance.Savings
            ) : Pages()

            data class Reloading(
                override val accountNo: String,
                override val balance: FixedDepositBalance.Savings,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?,
            ) : Pages()

            /**
             * Keeps the already loaded balance, specs and next number alongside the error, so page
             * data is not lost when a reload fails.
             */
            data class ReloadError(
                override val error: Throwable,
                override val request: FixedDepositStatementReq,
                override val accountNo: String,
                override val balance: FixedDepositBalance.Savings,
                override val fixedDepositSpecs: List<FixedDepositSpec>,
                override val nextDepositNo: String?
            ) : Pages(), RequestError<FixedDepositStatementReq>
        }

    }
}
