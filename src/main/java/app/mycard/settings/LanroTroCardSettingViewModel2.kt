package app.mycard.settings

import app.mycard.MyCard
import app.repository2.MyCardRepository
import app.request.LanroTroCardSettingReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

class LanroTroCardSettingViewModel2(
    val api: MyCardRepository,
    initialState: CardSettingState = CardSettingState.Initial,
    init: GraphBuilder<CardSettingState, CardSettingAction>.() -> Unit
) : StateMachine<CardSettingState, CardSettingAction>(
    graph = GraphBuilder<CardSettingState, CardSettingAction>(initialState).apply(init).build()
) {
    /**
     * Only LanroTroCardSettingSideEffect is run. Null or any other side effect is ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is LanroTroCardSettingSideEffect -> sideEffect.run {
                process(this@LanroTroCardSettingViewModel2)
            }
        }
    }

    override fun CardSettingAction.findSideEffect(
        prevState: CardSettingState
    ): SideEffect? {
        return when (this) {
            is CardSettingAction.UpdateSetting -> {
                // requireNotNull throws IllegalArgumentException when the card loan would come
                // first on Home (no card before it), so no side effect is created and no request
                // is sent.
                LanroTroCardSettingSideEffect(
                    LanroTroCardSettingReq(
                        myCardInfo.hashValue,
                        requireNotNull(MyCard.findPreviousId(myCardInfo.myCards, MyCardType.LanroTro))
                    )
                )
            }
            else -> null
        }
    }
}
