/*
 * Kodein type token for app.detail.NotificationsDetailsStateMachine; DetailsStateMachine is only
 * an import alias.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.detail.NotificationsDetailsStateMachine as DetailsStateMachine
import org.kodein.type.TypeReference

class ReceiptTypeToken : TypeReference<DetailsStateMachine>()
