/*
 * Defines the states of the keyword branch search, from Idle through Loading to results or errors.
 * Every state after Idle carries the keyword. Result states carry the loaded branches and a nextId
 * cursor, and both error states keep the failed request through RequestError so a Retry can read
 * it back.
 */
package app.branch.flow

import app.request.SearchCriteria
import app.statemachine.RequestError
import jp.co.qualatro.rgra.mpp.domain.Branch

sealed class SearchState {
    object Idle : SearchState()

    sealed class KeywordState : SearchState() {
        abstract val keyword: String

        data class Loading(override val keyword: String) : KeywordState()
        data class Error(
            val throwable: Throwable,
            override val keyword: String,
            override val request: SearchCriteria,
        ) : KeywordState(), RequestError<SearchCriteria> {
            /**
             * Exposes the stored throwable through the RequestError contract.
             */
            override val error: Throwable get() = throwable
        }

        sealed class BranchesState : KeywordState() {
            abstract val branches: List<Branch>
            /**
             * A null nextId means there is no further page; Pageable narrows it to non-null.
             */
            abstract val nextId: String?

            data class Pageable(
                override val branches: List<Branch>,
                override val nextId: String,
                override val keyword: String,
            ) : BranchesState()

            data class Unpageable(
                override val branches: List<Branch>,
                override val nextId: String? = null,
                override val keyword: String,
            ) : BranchesState()

            data class PageLoading(
                override val branches: List<Branch>,
                override val nextId: String?,
                override val keyword: String,
            ) : BranchesState()

            /**
             * Unlike Error, PageError keeps the branches already loaded alongside the failed
             * request, so a failed page does not drop earlier results.
             */
            data class PageError(
                private val throwable: Throwable,
                override val branches: List<Branch>,
                override val nextId: String?,
                override val keyword: String,
                override val request: SearchCriteria,
            ) : BranchesState(), RequestError<SearchCriteria> {
                override val error: Throwable get() = throwable
            }
        }
    }
}
