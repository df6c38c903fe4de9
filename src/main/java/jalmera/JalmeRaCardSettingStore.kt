/*
 * A state machine that owns the repository and links events to work. findSideEffect turns an
 * UpdateSetting event into a JalmeRaCardSettingSideEffect, and handleSideEffect runs it. That side
 * effect calls the repository through the public myCardRepository field and dispatches Succeed or
 * Fail back into this store. The transition graph itself comes from the init block passed in, as
 * built by create.
 */
package jalmera

import app.mycard.MyCard.Companion as MyCardIdFinder
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType
import app.request.MyCardIdChangeReq
import app.repository2.MyCardRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class JalmeRaCardSettingStore(
    val myCardRepository: MyCardRepository,
    initialState: JalmeRaCardSettingState,
    init: GraphBuilder<JalmeRaCardSettingState, SettingEvent>.() -> Unit
) : StateMachine<JalmeRaCardSettingState, SettingEvent>(
    graph = GraphBuilder<JalmeRaCardSettingState, SettingEvent>(initialState)
        .apply(init)
        .build()
) {

    override fun SettingEvent.findSideEffect(
        prevState: JalmeRaCardSettingState
    ): SideEffect? {
        // Only UpdateSetting produces work; Succeed and Fail just drive transitions, so they map
        // to null.
        return when (this) {
            is SettingEvent.UpdateSetting -> {
                // The request pairs the card's current hashValue with the previous JalmeRa id.
                // requireNotNull throws IllegalArgumentException when no previous id is found.
                JalmeRaCardSettingSideEffect(
                    MyCardIdChangeReq(
                        myCardHash = myCardInfo.hashValue,
                        previousMyCardId = requireNotNull(
                            MyCardIdFinder.findPreviousId(myCardInfo.myCards, MyCardType.JalmeRa)
                        )
                    )
                )
            }
            else -> null
        }
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is JalmeRaCardSettingSideEffect) {
            sideEffect.process(this)
        }
    }
}
