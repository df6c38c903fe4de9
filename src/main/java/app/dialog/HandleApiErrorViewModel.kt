/*
 * Base ViewModel that turns errors into one-shot Event values on errorEvent for a screen to
 * observe, and also ends the session for logged-out errors. handleError routes by type. A
 * LoggedOutException, or an MppException carrying MppError.LoggedOut, goes through
 * handleLoggedOutError. Every other error is posted as is.
 */
package app.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.errors.BaseApiException
import app.api.errors.LoggedOutException
import app.api.errors.MppException
import app.api.errors.RetryableException
import app.async2.awaitTask
import app.authflow.AppStateMachine
import app.authflow.SessionState
import logging.Logger
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.launch

abstract class HandleApiErrorViewModel(
    private val logoutUseCase: AppStateMachine,
) : ViewModel() {

    private val mutableErrorEvent = MutableLiveData<Event<Throwable>>()
    val errorEvent: LiveData<Event<Throwable>> get() = mutableErrorEvent

    private fun handleLoggedOutError(throwable: Throwable) {
        // Confirms the session state, then deletes the messaging token; a failed deletion is only
        // logged, so the coroutine does not fail.
        viewModelScope.launch {
            logoutUseCase.dispatch(SessionState.Confirmed)
            try {
                FirebaseMessaging.getInstance().deleteToken().awaitTask()
            } catch (e: Throwable) {
                Logger.depositLogger.error(e)
            }
        }
        // Set right after the coroutine starts, without waiting for logout. LiveData.value must be
        // assigned on the main thread, so handleError must be called there.
        mutableErrorEvent.value = Event(throwable)
    }

    fun handleError(throwable: Throwable) {
        when (throwable) {
            is RetryableException -> {
                mutableErrorEvent.value = Event(throwable)
            }

            is LoggedOutException -> {
                handleLoggedOutError(throwable)
            }

            is BaseApiException -> {
                mutableErrorEvent.value = Event(throwable)
            }

            is MppException -> {
                if (throwable.error == MppError.LoggedOut) {
                    handleLoggedOutError(throwable)
                } else {
                    mutableErrorEvent.value = Event(throwable)
                }
            }

            else -> {
                mutableErrorEvent.value = Event(throwable)
            }
        }
    }
}
