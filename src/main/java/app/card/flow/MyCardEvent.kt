/*
 * Events fed to the card state machine: Load, Refresh and Reset lead to a detail fetch, Idle goes
 * to a subclass hook, and the others cause no side effect.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import search.SearchState

sealed class MyCardEvent {
    abstract class Idle() : MyCardEvent()

    data class Load(val request: SearchState? = null) : MyCardEvent()

    data class Refresh(val request: SearchState? = null) : MyCardEvent()

    object Reset : MyCardEvent()

    data class NeedRefresh<C : MyCard<*>>(val base: C) : MyCardEvent()
    data class Succeed<DETAIL : Product>(val details: DETAIL) : MyCardEvent()
    data class Fail(
        val throwable: Throwable,
        val request: SearchState?,
    ) : MyCardEvent()
}
