/*
 * States of the card settings screen: initial, loading, a successful list of card types, or an
 * error. ErrorState exposes its throwable through ErrorSource.
 */
package app.cardfeature

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

sealed class MyCardSettingsState {
    object InitialState : MyCardSettingsState()
    object LoadingState : MyCardSettingsState()
    data class Success(
        val optionalMyCardTypes: List<MyCardType>
    ) : MyCardSettingsState()

    data class ErrorState(val throwable: Throwable) : MyCardSettingsState(),
        ErrorSource {
        /**
         * Returns the same throwable the state was built with, so generic error handling sees the
         * load failure.
         */
        override val error: Throwable
            get() = throwable
    }
}
