/*
 * Tracks the password text's length and format and whether the soft keyboard is showing, and
 * derives from these whether the submit control is visible and enabled. onPasswordChanged updates
 * the length and the format flag, and softKeyListener updates passwordHidden. Both flags feed
 * _submitEnabled through MediatorLiveData, and each emission of _submitEnabled then recomputes
 * _submitVisible. completeEvents and submitEvents carry Event-wrapped signals for the fragment to
 * observe.
 */
package password.input

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.Event
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout
import java.util.regex.Pattern
import logging.Logger

class InputViewModel : ViewModel() {
    private var passwordLength = 0
    private val _completeEvents = MutableLiveData<Event<Unit>>()
    private val _submitEvents = MutableLiveData<Event<PasswordInputEvent>>()
    /**
     * The listener body runs only on a later callback, by which time passwordHidden, declared
     * below, has been initialized.
     */
    val softKeyListener: DetectableSoftKeyLayout.SoftKeyListener = object : DetectableSoftKeyLayout.SoftKeyListener {
        override fun onSoftKeyVisibilityChanged(visible: Boolean) {
            // Keyboard shown makes passwordHidden false, and keyboard closed makes it true, which
            // can enable submit.
            passwordHidden.value = !visible
        }
    }
    private val passwordFormatInvalid = MutableLiveData<Boolean>()
    private val passwordHidden = MutableLiveData<Boolean>()
    private val _submitEnabled = MediatorLiveData<Boolean>()
    private val _submitVisible = MediatorLiveData<Boolean>()

    init {
        // Both flags start as false rather than null, so the first isSubmittable check returns
        // false instead of comparing against null.
        passwordFormatInvalid.value = false
        passwordHidden.value = false
        _submitEnabled.addSource(passwordFormatInvalid) {
            _submitEnabled.value = isSubmittable()
        }
        _submitEnabled.addSource(passwordHidden) {
            _submitEnabled.value = isSubmittable()
        }

        // Visibility is recomputed only when _submitEnabled emits. It ignores the keyboard, so
        // submit can be visible but disabled while the keyboard is open.
        _submitVisible.addSource(_submitEnabled) {
            _submitVisible.value = passwordFormatInvalid.value == false && passwordLength > 0
        }
    }

    val submitVisible: LiveData<Boolean> get() = _submitVisible

    val submitEnabled: LiveData<Boolean> get() = _submitEnabled
    val completeEvents: LiveData<Event<Unit>> get() = _completeEvents
    val submitEvents: LiveData<Event<PasswordInputEvent>> get() = _submitEvents
    /**
     * Allows 8 to 50 ASCII letters and digits with at least one lowercase letter, one uppercase
     * letter and one digit. For example "Abcdefg1" matches, while "abcdefg1" fails because it has
     * no uppercase letter.
     */
    private val passwordPattern = Pattern.compile("^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,50}$")

    /**
     * Enabled only when the format is valid, the keyboard is hidden and the text is non-empty. The
     * == comparisons also treat a null flag as not submittable.
     */
    private fun isSubmittable() = passwordFormatInvalid.value == false && passwordHidden.value == true && passwordLength > 0

    fun emitComplete() {
        _completeEvents.value = Event(Unit)
    }

    fun emitDismiss() {
        _submitEvents.value = Event(PasswordInputEvent.Dismissed)
    }

    fun submitPassword(password: String) {
        _submitEvents.value = Event(PasswordInputEvent.Success(password))
    }

    fun onPasswordChanged(editable: Editable) {
        // The length is stored before the flag is set on the line below, because the mediator
        // lambdas read passwordLength synchronously when that flag changes.
        passwordLength = editable.length
        Logger.error("length:$passwordLength valid:${!passwordPattern.matcher(editable.toString()).matches()} validShow:${_submitEnabled.value}")
        // Setting this value runs the _submitEnabled and then the _submitVisible recomputation on
        // the main thread.
        passwordFormatInvalid.value = !passwordPattern.matcher(editable.toString()).matches()
    }
}
