/*
 * States of the memo store, all carrying the transaction details so each transition can pass them
 * on. Error also keeps the failed throwable and the memo that was being saved. Through
 * RequestError it exposes that throwable as error and the memo as request, which the store reads
 * when retrying.
 */
package deposit.memo

import app.statemachine.RequestError
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

sealed class MemoState {
    abstract val details: TransactionDetail

    data class Waiting(override val details: TransactionDetail) : MemoState() {
        override fun toString(): String {
            return "Waiting(details=$details)"
        }
    }
    data class Loading(override val details: TransactionDetail) : MemoState() {
        override fun toString(): String {
            return "Loading(details=$details)"
        }
    }
    /**
     * The throwable stays private and is exposed only through the error property required by
     * RequestError.
     */
    data class Error(private val throwable: Throwable,
                override val request: String, override val details: TransactionDetail) :
        MemoState(), RequestError<String> {
        override val error: Throwable
            get() = throwable


        override fun toString(): String {
            return "Error(throwable=$throwable, request=$request, details=$details)"
        }
    }

    data class Complete(override val details: TransactionDetail) : MemoState() {
        override fun toString(): String {
            return "Complete(details=$details)"
        }
    }

}
