/*
 * Rebuilds the selectable phone list whenever an observed source changes, pairing each phone info
 * with selected and enabled flags derived from the current selection.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import feature.phoneauth.select.SelectPhoneModel
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo

/**
 * 選択状態データ更新 変換(監視)
 *
 */
class PhoneListObserver(
    private val phones: LiveData<List<UserPhoneNoInfo>>,
    private val selected: LiveData<SelectPhoneModel?>,
    private val result: MediatorLiveData<List<SelectPhoneModel>?>,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val currentPhones: List<UserPhoneNoInfo>? = phones.value
        val currentSelected: SelectPhoneModel? = selected.value

        // A null phone list publishes null instead of keeping the previous list.
        result.value = currentPhones?.map { phoneNoInfo: UserPhoneNoInfo ->
            val selectFlg: Boolean =
                currentSelected?.phoneInfo?.let { phoneNoInfo.phoneId == it.phoneId } ?: false
            // With no selection every entry is enabled; once one is selected, only entries with
            // the matching phoneId stay enabled. Example: ids 1 and 2, selection id 2, gives entry
            // 1 (false, false) and entry 2 (true, true); entries sharing that id are all selected.
            val enableFlg: Boolean = currentSelected?.let { selectFlg } ?: true
            SelectPhoneModel(
                selectFlg, enableFlg, phoneNoInfo
            )
        }
    }
}
