/*
 * Kodein type token: the TypeReference subclass records NotificationsListStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.notifications.list.NotificationsListStateMachine
import org.kodein.type.TypeReference

class LedgerTypeToken : TypeReference<NotificationsListStateMachine>()
