/*
 * Looks up the navigation action id for moving from the screen recorded as NextDisp to the screen
 * implied by a new AuthState. Each screen, plus null for no screen yet, maps WaitingPin,
 * WaitingTransaction, NoneInput and WaitingCompletion to its own action id. Any other state, and
 * every state from Complete, throws IllegalStateException. CollectStateMachineCoroutine calls this
 * before it overwrites nextDispLiveData.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import app.phoneauth.flow.AuthState
import jp.co.qualatro.rgra.mpp.domain.NextDisp

/**
 * Give appropriate transition id for the given [NextDisp] and [AuthState].
 */
object ScreenTransitionResolver {

    /**
     * Resolve transition ID.
     *
     * @param newState new state
     * @param currentDisp current screen kind
     */
    @JvmStatic
    fun resolveTransitionId(currentDisp: NextDisp?, newState: AuthState): Int {
        // The when covers every NextDisp value plus null, so a new NextDisp value needs its own
        // branch here.
        return when (currentDisp) {
            // Example: from the PIN screen, WaitingTransaction gives
            // pin_authentication_to_verify_digits, while WaitingPin again gives the
            // self-transition pin_authentication_to_pin_authentication.
            NextDisp.SecurityPassword -> when (newState) {
                is AuthState.PinState.WaitingPin -> R.id.pin_authentication_to_pin_authentication
                is AuthState.TransactionState.WaitingTransaction -> R.id.pin_authentication_to_verify_digits
                is AuthState.PhoneNumberState.PhoneInputState.NoneInput -> R.id.pin_authentication_to_phone_auth
                is AuthState.CompletionState.WaitingCompletion -> R.id.pin_authentication_to_completion
                else -> throw IllegalStateException("Cannot transition. Current NextDisp is $currentDisp. New state is $newState.")
            }
            // MailAddress maps to the verify_digits ids, matching the caller, which records
            // MailAddress after WaitingTransaction.
            NextDisp.MailAddress -> when (newState) {
                is AuthState.PinState.WaitingPin -> R.id.verify_digits_to_pin_authentication
                is AuthState.TransactionState.WaitingTransaction -> R.id.verify_digits_to_verify_digits
                is AuthState.PhoneNumberState.PhoneInputState.NoneInput -> R.id.verify_digits_to_phone_auth
                is AuthState.CompletionState.WaitingCompletion -> R.id.verify_digits_to_completion
                else -> throw IllegalStateException("Cannot transition. Current NextDisp is $currentDisp. New state is $newState.")
            }
            // A repeated NoneInput from this screen yields the self-transition
            // phone_auth_to_phone_auth.
            NextDisp.PhoneAuth -> when (newState) {
                is AuthState.PinState.WaitingPin -> R.id.phone_auth_to_pin_authentication
                is AuthState.TransactionState.WaitingTransaction -> R.id.phone_auth_to_verify_digits
                is AuthState.PhoneNumberState.PhoneInputState.NoneInput -> R.id.phone_auth_to_phone_auth
                is AuthState.CompletionState.WaitingCompletion -> R.id.phone_auth_to_completion
                else -> throw IllegalStateException("Cannot transition. Current NextDisp is $currentDisp. New state is $newState.")
            }
            // RemittanceLimit uses the registration_confirmation ids and is the screen the caller
            // records after WaitingCompletion.
            NextDisp.RemittanceLimit -> when (newState) {
                is AuthState.PinState.WaitingPin -> R.id.registration_confirmation_to_pin_authentication
                is AuthState.TransactionState.WaitingTransaction -> R.id.registration_confirmation_to_verify_digits
                is AuthState.CompletionState.WaitingCompletion -> R.id.registration_confirmation_to_completion
                is AuthState.PhoneNumberState.PhoneInputState.NoneInput -> R.id.registration_confirmation_to_phone_auth
                else -> throw IllegalStateException("Cannot transition. Current NextDisp is $currentDisp. New state is $newState.")
            }
            // Complete has no outgoing transitions, so every new state throws.
            NextDisp.Complete -> throw IllegalStateException("Cannot transition. Current NextDisp is $currentDisp. New state is $newState.")
            // Null means no screen has been recorded yet, for example the first waiting state
            // after startup; these transitions use the level-based ids.
            null -> when (newState) {
                is AuthState.PinState.WaitingPin -> R.id.level1_to_dest
                is AuthState.TransactionState.WaitingTransaction -> R.id.level0_dest_to_dest
                is AuthState.PhoneNumberState.PhoneInputState.NoneInput -> R.id.level0_dest_to_level2
                is AuthState.CompletionState.WaitingCompletion -> R.id.level0_dest_to_level1
                else -> throw IllegalStateException("Cannot transition. Current NextDisp is $currentDisp. New state is $newState.")
            }
        }
    }
}
