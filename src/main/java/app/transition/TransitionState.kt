/*
 * Sealed states that each carry a TransitionType; NoneState prints itself as
 * None(transitionType=...) rather than with its class name.
 */
package app.transition

import jp.co.qualatro.rgra.common.dynamiclink.TransitionType

sealed class TransitionState {
    abstract val transitionType: TransitionType

    data class NoneState(override val transitionType: TransitionType) : TransitionState() {
        override fun toString(): String = "None(transitionType=$transitionType)"
    }
}
