/*
 * Models each state of the remittance card setting flow as a sealed hierarchy, so a when over
 * MyCardState can be checked for exhaustiveness. Every state carries the card hash and the
 * optional previous card id, which transitions copy forward. Result states add history info, and
 * detail states also carry the values that the store reads into an update request.
 */
package app.cardflow

import app.limit.AccountInfo
import app.mycard.MyCard
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.HistoryInfo
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

sealed class MyCardState {
    abstract val myCardHash: String
    /**
     * Nullable; NoneState's secondary constructor fills it from findPreviousId, and the store
     * copies it into the update request unchanged.
     */
    abstract val previousMyCardId: String?

    data class NoneState(
        override val myCardHash: String,
        override val previousMyCardId: String?,
    ) : MyCardState() {
        // Takes the hash and the previous remittance card id from the card info.
        constructor(myCardInfo: MyCardInfo) : this(
            myCardInfo.hashValue,
            MyCard.findPreviousId(myCardInfo.myCards, MyCardType.Remittance),
        )
    }

    /**
     * Entered from NoneState on Start, the event for which the store requests the history load.
     */
    data class LoadingState(
        override val myCardHash: String,
        override val previousMyCardId: String?,
    ) : MyCardState()

    /**
     * The store's Submit handling requires this state (check throws otherwise) and requests the
     * history load again.
     */
    data class ErrorState(
        val throwable: Throwable,
        override val myCardHash: String,
        override val previousMyCardId: String?,
    ) : MyCardState(),
        ErrorSource {
        /**
         * Exposes the same throwable through the ErrorSource contract.
         */
        override val error: Throwable get() = throwable
    }

    sealed class ResultState : MyCardState() {
        /**
         * SuccessState narrows this to non-null history, while every detail state keeps it
         * nullable.
         */
        abstract val historyInfo: HistoryInfo?

        data class SuccessState(
            override val myCardHash: String,
            override val previousMyCardId: String?,
            override val historyInfo: HistoryInfo,
        ) : ResultState()

        /**
         * All four detail states share eight fields: hash, previous id, history, account, amount,
         * purpose, card id and selection id. SuccessDetailState adds currentMyCardInfo and
         * ErrorDetailState adds a throwable, so a transition between them can copy each shared
         * field across.
         */
        sealed class DetailState : ResultState() {

            data class SuccessDetailState(
                val currentMyCardInfo: MyCardInfo,
                override val myCardHash: String,
                override val previousMyCardId: String?,
                override val historyInfo: HistoryInfo?,
                val account: AccountInfo?,
                val remittanceAmount: Long?,
                val remittancePurpose: String?,
                val myCardId: String?,
                val selectionId: String,
            ) : DetailState()

            data class ErrorDetailState(
                val throwable: Throwable,
                override val myCardHash: String,
                override val previousMyCardId: String?,
                override val historyInfo: HistoryInfo?,
                val account: AccountInfo?,
                val remittanceAmount: Long?,
                val remittancePurpose: String?,
                val myCardId: String?,
                val selectionId: String,
            ) : DetailState(),
                ErrorSource {
                override val error: Throwable get() = throwable
            }

            data class LoadingDetailState(
                override val myCardHash: String,
                override val previousMyCardId: String?,
                override val historyInfo: HistoryInfo?,
                val account: AccountInfo?,
                val remittanceAmount: Long?,
                val remittancePurpose: String?,
                val myCardId: String?,
                val selectionId: String,
            ) : DetailState()

            // The store's Update handling requires this state and reads hash, account, card id and
            // previous id from it; amount and purpose come from the event instead.
            data class SelectedState(
                override val myCardHash: String,
                override val previousMyCardId: String?,
                override val historyInfo: HistoryInfo?,
                val account: AccountInfo?,
                val remittanceAmount: Long?,
                val remittancePurpose: String?,
                val myCardId: String?,
                val selectionId: String,
            ) : DetailState()
        }
    }
}
