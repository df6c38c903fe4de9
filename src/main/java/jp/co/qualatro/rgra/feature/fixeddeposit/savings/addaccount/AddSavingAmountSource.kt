/*
 * State and actions for an amount-input screen: LiveData it may write (message, term index,
 * loading), LiveData it only observes (submit enabled, summary), and the proceed and reset
 * actions.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding3.InputState

interface AddSavingAmountSource {

    val message: MutableLiveData<String>

    val submitEnabled: LiveData<Boolean>

    val termIndex :MutableLiveData<Int>
    fun proceed()

    val loading : MutableLiveData<Boolean>
    val summary : LiveData<InputState>
    fun reset()

}
