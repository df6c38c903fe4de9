package app.state

import androidx.lifecycle.LiveData

/**
 * What a statement page hands its memo dialog: whether the dialog shows (and for which entry), and
 * where the dialog reports how it closed.
 */
interface ScreenResultListener {
    fun screenState(): LiveData<ScreenState>

    fun onDismissed(x: ApiResult)
}
