/*
 * Inputs to the card settings state machine: user requests to reload or save, and the outcome of a
 * load.
 */
package app.cardfeature

import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

sealed class MyCardSettingsAction {
    object ReloadAction : MyCardSettingsAction()
    object SaveAction : MyCardSettingsAction()
    data class Succeed(
        val optionalMyCardTypes: List<MyCardType>
    ) : MyCardSettingsAction()

    data class Fail(val throwable: Throwable) : MyCardSettingsAction()
}
