/*
 * Recomputes the no-selection error state whenever an observed source changes, ignoring the passed
 * value and reading both availability LiveData directly.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.binding3.InputState
import app.dialog.ViewUtils

/**
 * 選択無し エラーチェック(監視)
 *
 */
class InputErrorObserverA(
    private val smsAvailable: LiveData<Boolean>,
    private val telAvailable: LiveData<Boolean>,
    private val inputState: MediatorLiveData<InputState>,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Nothing is written until both sources hold a value; a null here leaves inputState as it
        // was.
        val sms: Boolean = smsAvailable.value ?: return
        val tel: Boolean = telAvailable.value ?: return

        // The first argument is true only when neither SMS nor telephone is available (sms=false,
        // tel=true gives false); message and third argument never vary.
        inputState.value = InputState(
            !sms && !tel,
            ViewUtils.message(R.string.phoneauth_title_no_select_error),
            true
        )
    }
}
