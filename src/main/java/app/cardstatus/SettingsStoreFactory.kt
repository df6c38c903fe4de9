/*
 * Builds a card-status view model as a state machine over CardStatus subtypes. The initial state
 * comes from the given status: active gives Stable, otherwise Inactive. The init block registers
 * handlers per state, each mapping an action type to the next state, copying cardType and
 * isEnabled from the current state and recording the triggering action.
 */
package app.cardstatus

import app.repository2.LoanRepository
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus

/**
 * Creates a settings store.
 *
 * @return a settings store
 */
object SettingsStoreFactory {
/**
 * The repository becomes the view model's store, and a caller-supplied initialState replaces the
 * default derived from the status.
 */
fun create(
  settingRepository: LoanRepository,
  bradaRixStatus: BradaRixStatus,
  initialState: CardStatus = if (bradaRixStatus.isActive) {
    // For example, an active, enabled status yields Stable with that type, isEnabled true and no
    // action.
    CardStatus.Stable(
      cardType = bradaRixStatus.type,
      isEnabled = bradaRixStatus.isEnabled,
      action = null,
    )
  } else {
    CardStatus.Inactive(
      cardType = bradaRixStatus.type,
      isEnabled = bradaRixStatus.isEnabled,
      action = null,
    )
  },
): CardStatusViewModel = CardStatusViewModel(
  store = settingRepository,
  initialState = initialState,
  // Registers all the state handlers to the builder.
  init = {
    state<CardStatus.Inactive>(CardStatusStateInit)
    state<CardStatus.Stable> {
      // In Stable, Retry queues the card at the index from the action's nextId call, Toggle
      // re-enters Stable keeping the current flag, and Dismiss moves to Inactive.
      on<CardStatusAction.Initialize> { action ->
        transitionTo(
          CardStatus.Loading(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
      on<CardStatusAction.Retry> { action ->
        transitionTo(
          CardStatus.Queued(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
            queuedIndex = action.nextId(),
          )
        )
      }
      on<CardStatusAction.Toggle> { action ->
        transitionTo(
          CardStatus.Stable(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
      on<CardStatusAction.Dismiss> { action ->
        transitionTo(
          CardStatus.Inactive(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
    }
    state<CardStatus.Queued> {
      // A queued card can start loading, go back to Stable on Cancel, or be dismissed.
      on<CardStatusAction.Initialize> { action ->
        transitionTo(
          CardStatus.Loading(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
      on<CardStatusAction.Cancel> { action ->
        transitionTo(
          CardStatus.Stable(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
      on<CardStatusAction.Dismiss> { action ->
        transitionTo(
          CardStatus.Inactive(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
    }
    state<CardStatus.Loading> {
      // Succeed is the only handler that takes isEnabled from the action rather than the current
      // state, so a finished load can change the flag; Fail carries the action's throwable into
      // Error.
      on<CardStatusAction.Succeed> { action ->
        transitionTo(
          CardStatus.Stable(
            cardType = cardType,
            isEnabled = action.isEnabled,
            action = action,
          )
        )
      }
      on<CardStatusAction.Fail> { action ->
        transitionTo(
          CardStatus.Error(
            throwable = action.throwable,
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
    }
    state<CardStatus.Error> {
      // From Error, Refresh returns to Loading, while Submit goes straight to Stable.
      on<CardStatusAction.Refresh> { action ->
        transitionTo(
          CardStatus.Loading(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
      on<CardStatusAction.Submit> { action ->
        transitionTo(
          CardStatus.Stable(
            cardType = cardType,
            isEnabled = isEnabled,
            action = action,
          )
        )
      }
    }
  },
)
}
