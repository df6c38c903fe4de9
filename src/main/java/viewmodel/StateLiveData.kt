package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** A view model's LiveData of one value read from each state, repeated values dropped. */
fun <S, T> ViewModel.stateLiveData(states: Flow<S>, transform: (S) -> T): LiveData<T> =
    states.map(transform).distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
