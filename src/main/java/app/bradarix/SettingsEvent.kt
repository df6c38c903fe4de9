/*
 * Defines the closed set of events driving the BradaRix settings state machine: object events for
 * reset, load and refresh, a toggle carrying a CardType and flag, result events carrying
 * BradaRixStatus lists, and failure events wrapping a Throwable. Each data class overrides
 * toString with a short label.
 */
package app.bradarix

import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import jp.co.qualatro.rgra.mpp.domain.CardType

sealed class SettingsEvent {

    object ResetEvent : SettingsEvent()

    object LoadEvent : SettingsEvent()

    object RefreshEvent : SettingsEvent()

    data class ToggleEvent(val type: CardType, val isEnabled: Boolean) : SettingsEvent() {

        override fun toString() = "Toggle(type=$type, isEnabled=$isEnabled)"
    }

    data class SucceedEvent(val statusList: List<BradaRixStatus>) : SettingsEvent() {

        override fun toString() = "Succeed(statusList=$statusList)"
    }

    data class UpdateStatusEvent(val statusList: List<BradaRixStatus>) : SettingsEvent() {

        override fun toString() = "UpdateStatus(statusList=$statusList)"
    }

    data class FailEvent(val throwable: Throwable) : SettingsEvent() {

        override fun toString() = "Fail(throwable=$throwable)"
    }

    data class UpdateFailEvent(val throwable: Throwable) : SettingsEvent() {

        /**
         * The label is shortened to UpdFail rather than the full class name.
         */
        override fun toString() = "UpdFail(throwable=$throwable)"
    }

    data class ThrowUnknownEvent(val throwable: Throwable) : SettingsEvent() {

        override fun toString() = "ThrowUnknown(throwable=$throwable)"
    }
}
