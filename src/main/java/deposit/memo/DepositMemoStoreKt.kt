/*
 * Builds a DepositMemoStore with a fixed transition graph. UpdateMemo moves Waiting to Loading.
 * Loading goes to Complete on Cancel or to Error on Failure. From Error, Idle retries into Loading
 * and Reset returns to Waiting. Start moves Complete back to Waiting. Each transition passes
 * details into the new state.
 */
package deposit.memo

import app.repository2.NotificationRepository
import app.statemachine.StateMachine.Matcher

fun createDepositMemoStore(
    depositRepository: NotificationRepository,
    initialState: MemoState)= DepositMemoStore(depositRepository, initialState) {
   state(Matcher.of<MemoState.Waiting>()) {
       // UpdateMemo is also mapped to a save side effect in findSideEffect.
       on(Matcher.of<MemoAction.UpdateMemo>()) {
           transitionToState(this,
               MemoState.Loading(details)
           )
       }
   }
   state(Matcher.of<MemoState.Loading>()) {
        on(Matcher.of<MemoAction.Cancel>()) {
            transitionToState(this,
                MemoState.Complete(details)
            )
        }
        // Destructures Failure by position into throwable and memo, keeping the memo for a retry.
        on(Matcher.of<MemoAction.Failure>()) { (throwable, memo) ->
            transitionToState(this,
                MemoState.Error(throwable, memo, details)
            )
        }
   }
   state(Matcher.of<MemoState.Error>()) {
       // Retry path: findSideEffect resends the memo saved in this Error state.
       on(Matcher.of<MemoAction.Idle>()) {
           transitionToState(this,
               MemoState.Loading(details)
           )
       }
       on(Matcher.of<MemoAction.Reset>()) {
           transitionToState(this,
               MemoState.Waiting(details)
           )
       }
   }
   state(Matcher.of<MemoState.Complete>()) {
        on(Matcher.of<MemoAction.Start>()) {
            transitionToState(this,
                MemoState.Waiting(details)
            )
        }
   }
}
