package app.notifications.list

import app.repository2.ContractRepository

/**
 * Graph: Initial goes to Loading on StartLoad. Loading goes to Success or Error. Error goes back
 * to Loading on RetryLoad. Success only handles IsRead.
 */
fun createNotificationsListStateMachine(
    notificationsRepository: ContractRepository
) = NotificationsListStateMachine(
    notificationsRepository = notificationsRepository,
    init = {
        state<NotificationsListState.Initial> {
            // StartLoad is handled only here. RetryLoad is handled only from Error.
            on<NotificationsListEvent.LoadRequest.StartLoad> { state, _ ->
                transitionToState(state, NotificationsListState.Loading)
            }
        }

        state<NotificationsListState.Loading> {
            on<NotificationsListEvent.Succeed> { state, event ->
                transitionToState(state, NotificationsListState.Success(event.notificationsList))
            }
            on<NotificationsListEvent.Fail> { state, event ->
                transitionToState(state, NotificationsListState.Error(event.throwable))
            }
        }

        state<NotificationsListState.Success> {
            on<NotificationsListEvent.IsRead> { state, event ->
                val updatedNotificationsList = state.notificationsList.map {
                    // An item matches only when both fields match. Every matching item is updated,
                    // and the rest are kept as the same instances.
                    if (it.appriseTypeCd == event.appriseTypeCd && it.noticeNo == event.noticeNo) {
                        // 該当のAppriseTypeCdとnoticeNoのアイテムのisReadをfalseに変更する
                        it.copy(isRead = false)
                    } else {
                        it
                    }
                }
                // Stays in Success with a list of the same size and order.
                transitionToState(state, NotificationsListState.Success(updatedNotificationsList))
            }
        }

        state<NotificationsListState.Error> {
            on<NotificationsListEvent.LoadRequest.RetryLoad> { state, _ ->
                transitionToState(state, NotificationsListState.Loading)
            }
        }
    }
)
