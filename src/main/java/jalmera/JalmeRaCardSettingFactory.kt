/*
 * Builds a JalmeRaCardSettingStore with a fixed transition graph: Initial moves to Loading on
 * UpdateSetting, and Loading settles in Success or Error on Succeed or Fail. No transitions are
 * declared out of Success or Error.
 */
package jalmera

import app.repository2.MyCardRepository

fun create(
    myCardRepository: MyCardRepository,
    initialState: JalmeRaCardSettingState = JalmeRaCardSettingState.Initial,
): JalmeRaCardSettingStore {
    return JalmeRaCardSettingStore(
        myCardRepository = myCardRepository,
        initialState = initialState,
        init = {
            state<JalmeRaCardSettingState.Initial> {
                on<SettingEvent.UpdateSetting> {
                    // The store's findSideEffect turns this same event into the repository call
                    // whose result later arrives as Succeed or Fail.
                    transitionTo(JalmeRaCardSettingState.Loading)
                }
            }

            state<JalmeRaCardSettingState.Loading> {
                on<SettingEvent.Succeed> { (newMyCardInfo) ->
                    transitionTo(JalmeRaCardSettingState.Success(newMyCardInfo))
                }
                on<SettingEvent.Fail> { (throwable) ->
                    transitionTo(JalmeRaCardSettingState.Error(throwable))
                }
            }
        }
    )
}
