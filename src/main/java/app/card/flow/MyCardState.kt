package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.RequestError
import search.SearchState

sealed class MyCardState<out CARD : MyCard<*>> {
    /**
     * Every state carries the base card, so no transition loses it.
     */
    abstract val base: CARD

    data class None<out C : MyCard<*>>(override val base: C) : MyCardState<C>()

    data class Loading<out C : MyCard<*>>(override val base: C) : MyCardState<C>()

    /**
     * All loaded states keep the detail, so a refresh in progress still holds the previous detail.
     */
    sealed class Loaded<out C : MyCard<*>, out DETAIL : Product> :
        MyCardState<C>() {
        abstract val detail: DETAIL

        data class RefreshLoading<out C : MyCard<*>, out D : Product>(
            override val base: C,
            override val detail: D,
        ) : Loaded<C, D>()

        data class RefreshWaiting<out C : MyCard<*>, out D : Product>(
            override val base: C,
            override val detail: D,
        ) : Loaded<C, D>()

        data class Success<out C : MyCard<*>, out D : Product>(
            override val base: C,
            override val detail: D,
        ) : Loaded<C, D>()
    }

    /**
     * The request may be null; Reset retries with it as is, giving a GetDetail with a null
     * request.
     */
    data class Error<out C : MyCard<*>, out R : SearchState>(
        override val throwable: Throwable,
        override val base: C,
        override val request: R?,
    ) : MyCardState<C>(), RequestError
}
