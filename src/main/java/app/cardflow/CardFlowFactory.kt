/*
 * Builds the card remittance state machine by registering, for each MyCardState type, the events
 * it reacts to and the state each event produces. The main path runs LoadingState to SuccessState,
 * then SelectedState after an account is picked, then LoadingDetailState while the remittance
 * amount and purpose are applied, ending in SuccessDetailState or ErrorDetailState. A failed first
 * load goes to ErrorState, and a later Submit starts loading again. Every handler builds its next
 * state from the current one, so myCardHash and previousMyCardId are carried unchanged through all
 * the transitions shown.
 */
package app.cardflow

import app.repository2.MyCardRepository

/**
 * Hands back a fully configured store, and throws IllegalArgumentException through requireNotNull
 * when initialState is null, before any state handler is registered.
 */
fun create(
    myCardRepository: MyCardRepository,
    initialState: MyCardState?,
): MyCardStore {
    return MyCardStore(
        repository = myCardRepository,
        initialState = requireNotNull(initialState),
    ) {
        // 초기 상태
        state<MyCardState.NoneState> {
            // Any handlers for NoneState come from InitStateBlock, which is given this block's
            // receiver.
            InitStateBlock(this)
        }

        // 로딩 상태: 진행중인 상태
        state<MyCardState.LoadingState> {
            // Inside each on block, this is the current state, so the next state keeps the current
            // myCardHash and previousMyCardId and only takes historyInfo from the event.
            on<RemittanceCardSettingEvent.SucceedLoad> { event ->
                transitionToState(
                    this,
                    MyCardState.ResultState.SuccessState(
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                        historyInfo = event.historyInfo,
                    ),
                )
            }

            on<RemittanceCardSettingEvent.FailLoad> { event ->
                transitionToState(
                    this,
                    MyCardState.ErrorState(
                        throwable = event.throwable,
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                    ),
                )
            }
        }

        // 성공 상태: 조회 성공된 상태
        state<MyCardState.ResultState.SuccessState> {
            // Choosing an account starts the detail flow with account and selectionId from the
            // event, while remittanceAmount, remittancePurpose and myCardId start as null until an
            // Update supplies values.
            on<RemittanceCardSettingEvent.SelectAccount> { event ->
                transitionToState(
                    this,
                    MyCardState.ResultState.DetailState.SelectedState(
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                        historyInfo = this.historyInfo,
                        account = event.account,
                        remittanceAmount = null,
                        remittancePurpose = null,
                        myCardId = null,
                        selectionId = event.selectionId,
                    ),
                )
            }
        }

        // 상세 정보 상태: 조회는 성공되었으나 선택된 값(송금액, 송금 목적) 등의 값이 변경되는 단위에 대한 상태 처리
        state<MyCardState.ResultState.DetailState.SelectedState> {
            // Both amount and purpose are taken from the event as a pair, so a null in the event
            // replaces a value already chosen. For example, an Update carrying an amount but a
            // null purpose clears the earlier purpose. All other fields are copied from the
            // current SelectedState.
            on<RemittanceCardSettingEvent.Update> { event ->
                transitionToState(
                    this,
                    MyCardState.ResultState.DetailState.LoadingDetailState(
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                        historyInfo = this.historyInfo,
                        account = this.account,
                        remittanceAmount = event.remittanceAmount,
                        remittancePurpose = event.remittancePurpose,
                        myCardId = this.myCardId,
                        selectionId = this.selectionId,
                    ),
                )
            }

            // 현재 상태 유지
            on<RemittanceCardSettingEvent.Dismiss> {
                // Passes the current state object itself rather than building a copy.
                transitionTo(
                    this,
                )
            }

            on<RemittanceCardSettingEvent.SucceedBackToSuccess> { event ->
                transitionToState(
                    this,
                    MyCardState.ResultState.SuccessState(
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                        historyInfo = event.historyInfo,
                    ),
                )
            }
        }

        // 송금액, 송금 목적이 변경되는 시기에 로딩을 처리하는 상태
        state<MyCardState.ResultState.DetailState.LoadingDetailState> {
            // Only currentMyCardInfo comes from the event, and every other field is copied from
            // the loading state, so the result matches the inputs that were being applied.
            on<RemittanceCardSettingEvent.SucceedUpdate> { event ->
                transitionToState(
                    this,
                    MyCardState.ResultState.DetailState.SuccessDetailState(
                        currentMyCardInfo = event.myCardInfo,
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                        historyInfo = this.historyInfo,
                        account = this.account,
                        remittanceAmount = this.remittanceAmount,
                        remittancePurpose = this.remittancePurpose,
                        myCardId = this.myCardId,
                        selectionId = this.selectionId,
                    ),
                )
            }

            on<RemittanceCardSettingEvent.FailUpdate> { event ->
                transitionToState(
                    this,
                    MyCardState.ResultState.DetailState.ErrorDetailState(
                        throwable = event.throwable,
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                        historyInfo = this.historyInfo,
                        account = this.account,
                        remittanceAmount = this.remittanceAmount,
                        remittancePurpose = this.remittancePurpose,
                        myCardId = this.myCardId,
                        selectionId = this.selectionId,
                    ),
                )
            }
        }

        // 송금액, 송금 목적 변경시 발생되는 에러에 대한 처리
        state<MyCardState.ResultState.DetailState.ErrorDetailState> {
            // Goes back to SelectedState with the failed amount and purpose still set, so they can
            // be sent again. The throwable is not copied into the new state.
            on<RemittanceCardSettingEvent.Refresh> {
                transitionToState(
                    this,
                    MyCardState.ResultState.DetailState.SelectedState(
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                        historyInfo = this.historyInfo,
                        account = this.account,
                        remittanceAmount = this.remittanceAmount,
                        remittancePurpose = this.remittancePurpose,
                        myCardId = this.myCardId,
                        selectionId = this.selectionId,
                    ),
                )
            }
        }

        // 에러 상태: 최초 조회 중 에러가 발생한 상태
        state<MyCardState.ErrorState> {
            // Retrying the first load keeps only myCardHash and previousMyCardId and drops the
            // throwable, because LoadingState takes no other fields.
            on<RemittanceCardSettingEvent.Submit> {
                transitionToState(
                    this,
                    MyCardState.LoadingState(
                        myCardHash = this.myCardHash,
                        previousMyCardId = this.previousMyCardId,
                    ),
                )
            }
        }
    }
}
