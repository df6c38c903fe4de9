/*
 * Turns two Boolean LiveData sources into one InputState on a mediator. Each change of either
 * source recomputes the state from both current values and ignores the value passed in. When idle
 * and invalid, it builds an InputState with the no-match message. In every other case it sets a
 * default InputState.
 */
package jp.co.qualatro.rgra.feature.resona_auth.securitypassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.qualatro.rgra.R
import app.binding3.InputState
import app.dialog.stringId

// region CombinedStateObserver
internal class CombinedStateObserver(
    private val busyState: LiveData<Boolean>,
    private val isPasswordValid: LiveData<Boolean>,
    private val mediator: MediatorLiveData<InputState>
) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        val isProcessingRequest = busyState.value
        val isPasswordValid = isPasswordValid.value

        // Until both sources hold a value, nothing is written, so the mediator keeps whatever it
        // had.
        if (isProcessingRequest != null && isPasswordValid != null) {
            mediator.value = if (!isProcessingRequest && !isPasswordValid) {
                InputState(true, stringId(R.string.login_password_no_match), true)
            } else {
                InputState()
            }
        }
    }
}
// endregion CombinedStateObserver
