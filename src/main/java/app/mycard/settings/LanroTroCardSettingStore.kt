package app.mycard.settings

import app.repository2.MyCardRepository
import app.statemachine.StateMachine.Matcher

/**
 * The card loan setting machine: Initial takes the update (ViewModelInit), Updating ends in Success
 * (OnSucceedHandler) or in Error with the failure.
 */
fun createLanroTroCardSetting(api: MyCardRepository) = LanroTroCardSettingViewModel2(api) {
    state(Matcher.of(CardSettingState.Initial::class), ViewModelInit)
    state(Matcher.of(CardSettingState.Updating::class)) {
        on(Matcher.of(CardSettingAction.Succeed::class), OnSucceedHandler(this))
        on(Matcher.of(CardSettingAction.Fail::class)) { action -> transitionToState(this, CardSettingState.Error(action.throwable)) }
    }
}
