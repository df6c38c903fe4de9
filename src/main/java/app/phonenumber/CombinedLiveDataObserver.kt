/*
 * Creates a single Observer meant to be attached to the area, station and number LiveData of a
 * PhoneNumberEditFormViewModelBase. On any emission it rebuilds the input model through buildItem,
 * parses it with useCase, normalises the result and posts it to the mediator.
 */
package app.phonenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.input.parsers.PhoneNumberUpdateStepBase
import app.validation.Dto
import app.validation.Error
import app.validation.ResultCollection
import app.validation.TypedValidationKey
import phone.NumberTag

internal fun <V : Dto, E1 : Error, E2 : E1, I : Any, CV : TypedValidationKey<I, V, E1, E2>, UC : PhoneNumberUpdateStepBase<I, ResultCollection<V, E1, E2>>, CS : NumberTag> PhoneNumberEditFormViewModelBase<V, E1, E2, I, CV, UC, CS>.CombinedLiveDataObserver(
    areaData: LiveData<String>,
    stationData: LiveData<String>,
    numberData: LiveData<String>,
    result: MediatorLiveData<ResultCollection<V, E1, E2>>
) = Observer<String> {
    // The emitted string is ignored, and all three values are read from their sources. For
    // example, typing in the number field still reuses the stored area and station values.
    val area = areaData.value
    val stationNo = stationData.value
    val number = numberData.value
    // 3項目すべてに値があるときだけ検証結果を更新する
    if ((area != null) &&
        (stationNo != null) &&
        (number != null)
    ) {
        // The result is validated and normalised before it is published.
        result.value = normalizeState(
            useCase.parse(
                buildItem(
                    area,
                    stationNo,
                    number
                )
            )
        )
    }
}
