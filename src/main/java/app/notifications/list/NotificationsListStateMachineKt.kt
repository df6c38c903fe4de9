/*
 * Builds the notifications list state machine with its transition graph. StartLoad moves Initial
 * to Loading, and RetryLoad moves Error back to Loading. Loading then settles into Success or
 * Error from the fetch result. Success stays in Success, and IsRead marks items as read.
 */
package app.notifications.list

import app.repository2.ContractRepository

fun createNotificationsListStateMachine(
    notificationsRepository: ContractRepository
) = NotificationsListStateMachine(
    notificationsRepository = notificationsRepository,
    init = {
        state<NotificationsListState.Initial> {
            on<NotificationsListEvent.LoadRequest.StartLoad> {
                transitionTo(NotificationsListState.Loading)
            }
        }

        state<NotificationsListState.Loading> {
            on<NotificationsListEvent.Succeed> { event ->
                transitionTo(NotificationsListState.Success(event.notificationsList))
            }
            on<NotificationsListEvent.Fail> { event ->
                transitionTo(NotificationsListState.Error(event.throwable))
            }
        }

        state<NotificationsListState.Success> {
            on<NotificationsListEvent.IsRead> { event ->
                val updatedNotificationsList = notificationsList.map {
                    // Both keys must match. For example, an item with the same noticeNo under a
                    // different appriseTypeCd is left unread, and every item matching both keys is
                    // updated.
                    if (it.appriseTypeCd == event.appriseTypeCd && it.noticeNo == event.noticeNo) {
                        // 該当のAppriseTypeCdとnoticeNoのアイテムのisReadをfalseに変更する
                        it.copy(unread = false)
                    } else {
                        it
                    }
                }
                // A new Success holding the mapped list replaces the old state, and the old list
                // is not mutated.
                transitionTo(NotificationsListState.Success(updatedNotificationsList))
            }
        }

        state<NotificationsListState.Error> {
            on<NotificationsListEvent.LoadRequest.RetryLoad> {
                transitionTo(NotificationsListState.Loading)
            }
        }
    }
)
