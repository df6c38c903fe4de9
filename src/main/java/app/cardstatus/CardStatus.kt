/*
 * States of a card's status machine, each carrying the card type, an enabled flag and the action
 * that led to it.
 */
package app.cardstatus

import jp.co.qualatro.rgra.mpp.domain.CardType

sealed class CardStatus {
    abstract val cardType: CardType

    abstract val isEnabled: Boolean

    /**
     * Null is allowed only in Inactive and Stable; Loading, Queued and Error require an action.
     */
    abstract val action: CardStatusAction?

    data class Inactive(
        override val cardType: CardType,
        override val isEnabled: Boolean,
        override val action: CardStatusAction?
    ) : CardStatus()

    data class Stable(
        override val cardType: CardType,
        override val isEnabled: Boolean,
        override val action: CardStatusAction?
    ) : CardStatus()

    data class Loading(
        override val cardType: CardType,
        override val isEnabled: Boolean,
        override val action: CardStatusAction
    ) : CardStatus()

    /**
     * Queued alone also carries queuedIndex.
     */
    data class Queued(
        override val cardType: CardType,
        override val isEnabled: Boolean,
        override val action: CardStatusAction,
        val queuedIndex: Int
    ) : CardStatus()

    /**
     * Keeps the throwable alongside the action, so the failure stays available after the
     * transition.
     */
    data class Error(
        val throwable: Throwable,
        override val cardType: CardType,
        override val isEnabled: Boolean,
        override val action: CardStatusAction
    ) : CardStatus()
}
