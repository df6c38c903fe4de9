package app.phonenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.validation.ResultCollection

class CombinedLiveDataObserver<T>(
    private val areaData: LiveData<Any?>,
    private val stationData: LiveData<Any?>,
    private val numberData: LiveData<Any?>,
    private val result: MediatorLiveData<Any?>,
    private val viewModel: PhoneNumberEditFormViewModelBase
) : Observer<T> {
    /**
     * All three current values are read, whichever source fired.
     */
    override fun onChanged(t: T) {
        val area = areaData.value
        val stationNo = stationData.value
        val number = numberData.value
        // 3項目すべてに値があるときだけ検証結果を更新する
        if ((area != null) &&
            (stationNo != null) &&
            (number != null)
        ) {
            // The casts assume each source holds a String; any other type throws
            // ClassCastException. The result is validated and normalised before it is published.
            result.value = viewModel.normalizeState(
                viewModel.repository.validate(
                    viewModel.buildItem(
                        area = area as String,
                        stationNo = stationNo as String,
                        number = number as String
                    )
                ) as ResultCollection
            )
        }
    }
}
