/*
 * States of the card state machine, each holding the card. None and Loading carry no product, the
 * Loaded variants add the fetched detail, and Error keeps the failure plus the request that caused
 * it.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.ErrorSource
import search.SearchState

sealed class MyCardState<out CARD : MyCard<*>> {
    /**
     * Every state carries the card card, so no transition loses it.
     */
    abstract val card: CARD

    data class None<out C : MyCard<*>>(override val card: C) : MyCardState<C>()

    data class Loading<out C : MyCard<*>>(override val card: C) : MyCardState<C>()

    sealed class Loaded<out C : MyCard<*>, out DETAIL : Product> :
        MyCardState<C>() {
        abstract val detail: DETAIL

        data class RefreshLoading<out C : MyCard<*>, out D : Product>(
            override val card: C,
            override val detail: D,
        ) : Loaded<C, D>()

        data class RefreshWaiting<out C : MyCard<*>, out D : Product>(
            override val card: C,
            override val detail: D,
        ) : Loaded<C, D>()

        data class Success<out C : MyCard<*>, out D : Product>(
            override val card: C,
            override val detail: D,
        ) : Loaded<C, D>()
    }

    /**
     * The request is nullable because Load and Refresh may start a fetch without one.
     */
    data class Error<out C : MyCard<*>, out R : SearchState>(
        val throwable: Throwable,
        override val card: C,
        val request: R?,
    ) : MyCardState<C>(), ErrorSource {
        /**
         * Meets ErrorSource by returning the same throwable given to the constructor.
         */
        override val error: Throwable get() = throwable
    }
}
