/*
 * Holds the security-password screen's state. passwordInput is checked against a pattern, and that
 * validity plus busyState feed a mediator that gives the view a de-duplicated InputState. Actions
 * become one-shot Event values on three streams the activity observes to return the password,
 * close, or move on. busyState starts unset, so uiState emits nothing until busyState is written.
 */
package jp.co.qualatro.rgra.feature.resona_auth.securitypassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import java.util.regex.Pattern
import app.binding3.InputState
import app.dialog.Event

internal class SecurityPasswordViewModel: ViewModel() {

    private val passwordPattern = Pattern.compile(PASSWORD_PATTERN)

    private val _passwordResult = MutableLiveData<Event<String>>()
    val passwordResult: LiveData<Event<String>> get() = _passwordResult

    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> get() = _finishEvent

    private val _completeEvent  = MutableLiveData<Event<Unit>>()
    val completeEvent: LiveData<Event<Unit>> get() = _completeEvent

    val busyState = MutableLiveData<Boolean>()

    val passwordInput = MutableLiveData<String>()
    @get:JvmName("getPasswordValid")
    val isPasswordValid: LiveData<Boolean> = Transformations.map(passwordInput) {
        // A valid password is 8–50 ASCII letters or digits, with at least one lowercase letter,
        // one uppercase letter and one digit. For example, "Abcdefg1" passes and "abcdefg1" fails.
        it.isNotEmpty() && passwordPattern.matcher(it).matches()
    }

    fun requestFinish() {
        _finishEvent.value = Event(Unit)
    }

    fun submitPassword() {
        // Throws if passwordInput was never set. The value is not checked against isPasswordValid
        // here.
        _passwordResult.value = Event(requireNotNull(passwordInput.value))
    }

    fun complete() {
        _completeEvent.value = Event(Unit)
    }

    // Re-evaluated whenever either source changes
    val uiState: LiveData<InputState> = MediatorLiveData<InputState>().let { mediator ->
        for (source in listOf(busyState, isPasswordValid)) {
            // uiState is declared after isPasswordValid so that isPasswordValid is initialized
            // before it is used. Both observers read the same two sources.
            mediator.addSource(source, CombinedStateObserver(busyState, isPasswordValid, mediator))
        }
        // Consecutive equal InputState values, judged by InputState's equals, are emitted only
        // once.
        Transformations.distinctUntilChanged(mediator)
    }

    companion object {
        private const val PASSWORD_PATTERN = "^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,50}$"
    }
}
