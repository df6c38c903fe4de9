/*
 * Models one push type's setting as Stable, Queued, Loading or Error; every variant carries the
 * type, the current isRequired value and the action that produced it.
 */
package app.settings

import jp.co.qualatro.rgra.mpp.domain.PushType

sealed class PushStatusState {
    abstract val type: PushType
    abstract val isRequired: Boolean
    /**
     * Only Stable allows null here, so it can exist before any action, while the other variants
     * always hold one.
     */
    abstract val action: PushStatusAction?

    data class Stable(
        override val type: PushType,
        override val isRequired: Boolean,
        override val action: PushStatusAction?
    ) : PushStatusState()

    data class Queued(
        override val type: PushType,
        override val isRequired: Boolean,
        override val action: PushStatusAction,
        val queuedIndex: Int
    ) : PushStatusState()

    data class Loading(
        override val type: PushType,
        override val isRequired: Boolean,
        override val action: PushStatusAction
    ) : PushStatusState()

    data class Error(
        val throwable: Throwable,
        override val type: PushType,
        override val isRequired: Boolean,
        override val action: PushStatusAction
    ) : PushStatusState()
}
