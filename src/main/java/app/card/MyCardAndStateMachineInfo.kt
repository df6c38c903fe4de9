/*
 * Bundles card info with a list of card state-machine info entries.
 */
package app.card

import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

data class MyCardAndStateMachineInfo(
    val myCardInfo: MyCardInfo,
    val myCardStateMachineList: List<MyCardStateMachineInfo>
)
