/*
 * Turns each auth state-machine transition, given as the current state and the previous one, into
 * side effects on the view model: navigation events, the tracked current screen in
 * nextDispLiveData, the phone list, error handling or finishing the flow. The if-else chain checks
 * state types in a fixed order, and only the first match runs. For the four waiting states, the
 * navigation id is resolved by ScreenTransitionResolver from the screen recorded so far. Only
 * after that is nextDispLiveData overwritten with the screen being entered, so the resolver call
 * must come before that write.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import app.api.errors.BaseApiException
import app.api.errors.RetryableException
import app.phoneauth.flow.AuthState
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.PhoneNoInfo
import jp.co.qualatro.rgra.mpp.domain.InitialScreenType
import jp.co.qualatro.rgra.mpp.domain.NextDisp
import app.statemachine.ErrorSource
import app.dialog.Event
import app.coroutine.ext.WithPrev

internal class CollectStateMachineCoroutine(private val viewModel: ResonaAuthViewModel) {

    /**
     * transit screen according to the current state and the previous state.
     *
     * @param stateWithPrev current instance and previous
     */
    suspend operator fun invoke(stateWithPrev: WithPrev<AuthState>) {
        val prev = stateWithPrev.prev
        val current = stateWithPrev.current
        if (current is AuthState.DispatchState.WaitingDispatch) {
            // WaitingDispatch navigates only when it directly follows ReadyStartup; any other
            // predecessor leaves navigation untouched.
            if (prev is AuthState.StartupState.ReadyStartup) {
                viewModel.navigationEvent.value = Event(
                        when (current.initialDispInfo.screenType) {
                            // RegisterPassword and TelAuthFlow share one destination, and Blank
                            // uses another; adding a screen type forces a new branch here.
                            InitialScreenType.RegisterPassword, InitialScreenType.TelAuthFlow -> R.id.empty_screen_to_resona_auth
                            InitialScreenType.Blank -> R.id.level0_to_resona_auth_dest
                        }
                )
            }
        } else if (current is AuthState.PinState.WaitingPin) {
            // Skips navigation when there is no previous state, when the flow is returning from an
            // error state, or when the last posted navigation id is already
            // validation_to_resona_auth.
            if (prev != null && prev !is ErrorSource && viewModel.navigationEvent.value?.peekContent() != R.id.validation_to_resona_auth) {
                viewModel.navigationEvent.value = Event(
                        ScreenTransitionResolver.resolveTransitionId(
                                currentDisp = viewModel.nextDispLiveData.value,
                                newState = current
                        )
                )
                // Recorded after resolving, so the next transition starts from the PIN screen. For
                // example, from MailAddress, WaitingPin resolves to
                // verify_digits_to_pin_authentication, and nextDisp then becomes SecurityPassword.
                viewModel.nextDispLiveData.value = NextDisp.SecurityPassword

            }
        } else if (current is AuthState.TransactionState.WaitingTransaction) {
            // Same guard as the PIN case, but it compares against sms_to_resona_auth.
            if (prev != null && prev !is ErrorSource && viewModel.navigationEvent.value?.peekContent() != R.id.sms_to_resona_auth) {
                viewModel.navigationEvent.value = Event(
                        ScreenTransitionResolver.resolveTransitionId(
                                currentDisp = viewModel.nextDispLiveData.value,
                                newState = current
                        )
                )
                viewModel.nextDispLiveData.value = NextDisp.MailAddress
            }
        } else if (current is AuthState.CompletionState.WaitingCompletion) {
            // Unlike the PIN and transaction cases, this one has no check against the pending
            // navigation id.
            if (prev != null && prev !is ErrorSource) {
                viewModel.navigationEvent.value = Event(
                        ScreenTransitionResolver.resolveTransitionId(
                                currentDisp = viewModel.nextDispLiveData.value,
                                newState = current
                        )
                )
                viewModel.nextDispLiveData.value = NextDisp.RemittanceLimit
            }
        } else if (current is AuthState.PhoneNumberState.PhoneInputState.NoneInput) {
            if (prev != null && prev !is ErrorSource) {
                viewModel.navigationEvent.value = Event(
                        ScreenTransitionResolver.resolveTransitionId(
                                currentDisp = viewModel.nextDispLiveData.value,
                                newState = current
                        )
                )
                viewModel.nextDispLiveData.value = NextDisp.PhoneAuth
            }
        } else if (current is AuthState.PhoneNumberState.PhoneInputState.EmptyNumberInput) {
            // Goes to the phone-auth error screen whatever the previous state was.
            viewModel.navigationEvent.value = Event(R.id.phone_auth_error_information_to_resona_auth)
        } else if (current is AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList) {
            // A phone list arriving with no previous state is ignored.
            if (prev != null) {
                // Publishes the list only if at least one number supports SMS or a call; an empty
                // list makes any false and leads to the error screen below.
                if (current.phoneNoInfoList.any { it.isSmsAvailable || it.isTelAvailable }) {
                    viewModel.phoneNoInfoList.value = current.phoneNoInfoList.map {
                        // Every entry starts unselected and activated, including numbers that
                        // support neither channel.
                        PhoneNoInfo(
                                isSelected = false,
                                smsAvailable = it.isSmsAvailable,
                                telAvailable = it.isTelAvailable,
                                phoneId = it.phoneId,
                                phoneNo = it.phoneNo,
                                isActivated = true
                        )
                    }
                } else {
                    viewModel.navigationEvent.value = Event(R.id.phone_auth_error_information_to_resona_auth)
                }
            }
        } else if (current is AuthState.PhoneNumberState.ExpiryState.WaitingExpiry) {
            // Reaching WaitingExpiry shows the generic error dialog.
            viewModel.navigationEvent.value = Event(R.id.other_error_dialog_to_resona_auth)
        } else if (current is AuthState.PhoneNumberState.ExpiryState.ErrorExpiry) {
            val throwable = current.throwable
            // Non-retryable API errors close the error dialog first; handleError then runs for
            // every throwable.
            if (throwable is BaseApiException && throwable !is RetryableException) {
                viewModel.onErrorDialogClosed()
            }
            viewModel.handleError(throwable)
        } else if (current is AuthState.ClosedState) {
            viewModel.finishWithComplete()
        } else if (current is ErrorSource) {
            // Reached only when no specific state above matched; a null error is ignored.
            current.error?.let(viewModel::handleError)
        }
    }
}
