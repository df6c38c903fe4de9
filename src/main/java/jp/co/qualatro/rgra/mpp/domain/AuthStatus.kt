/*
 * Two forms of the server's registration progress, both with the next screen and phone-auth
 * availability; only RemittanceStatus also names the initial screen.
 */
package jp.co.qualatro.rgra.mpp.domain

/**
 * What the server says about the registration progress.
 */
sealed class AuthStatus {
    abstract val nextDisp: NextDisp
    abstract val isPhoneAuthAvailable: Boolean

    data class NextDispResult(
        override val nextDisp: NextDisp,
        override val isPhoneAuthAvailable: Boolean,
    ) : AuthStatus()

    data class RemittanceStatus(
        override val nextDisp: NextDisp,
        override val isPhoneAuthAvailable: Boolean,
        val initialScreenType: InitialScreenType,
    ) : AuthStatus()
}
