package app.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** A view-model flow as LiveData for a progress dialog: each value, transformed, shows (true) or dismisses (false) it. */
fun <T, R> createLiveDataWithDismiss(flow: Flow<T>, transform: (T) -> R): LiveData<R> = flow.map(transform).asLiveData()
