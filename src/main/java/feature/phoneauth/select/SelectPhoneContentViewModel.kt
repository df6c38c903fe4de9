/*
 * Serves as the view model for one phone row. It keeps a SelectPhoneContentState in a
 * MutableLiveData and derives icon, activated, selected and phone-number LiveData from it, so one
 * applyState refreshes all four bound values. Selections are forwarded to the delegate passed in.
 */
package feature.phoneauth.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import widget.binding.StatefulItem

class SelectPhoneContentViewModel(
        phoneModel: SelectPhoneModel,
        private val delegated: SelectPhoneDelegate
) : StatefulItem<SelectPhoneContentState>,
        SelectPhoneDelegate {

    private val stateLiveData: MutableLiveData<SelectPhoneContentState> =
            MutableLiveData(SelectPhoneContentState(phoneModel))

    val iconResLiveData: LiveData<Int> = stateLiveData.map {
        it.phoneModel.iconRes
    }

    val activatedLiveData: LiveData<Boolean> = stateLiveData.map {
        it.phoneModel.isActivated
    }

    val selectedLiveData: LiveData<Boolean> = stateLiveData.map {
        it.phoneModel.isSelected
    }

    val phoneNoLiveData: LiveData<String> = stateLiveData.map {
        it.phoneModel.phoneInfo.phoneNo
    }

    override val state: SelectPhoneContentState
        get() = requireNotNull(stateLiveData.value)

    /**
     * Taken once at construction, so a later state holding another phone keeps the original id.
     */
    override val id: Long = phoneModel.phoneInfo.phoneId

    override val variableValues: Array<Any?>
        get() = arrayOf(state)

    override fun applyState(newState: SelectPhoneContentState) {
        stateLiveData.value = newState
    }

    /**
     * Returns the new state unchanged, so each change replaces the whole state rather than merging
     * into it.
     */
    override fun computeChange(newState: SelectPhoneContentState): SelectPhoneContentState {
        return newState
    }

    override fun onPhoneSelected(phoneModel: SelectPhoneModel) {
        delegated.onPhoneSelected(phoneModel)
    }

    fun submitSelectedPhone() {
        onPhoneSelected(state.phoneModel)
    }
}
