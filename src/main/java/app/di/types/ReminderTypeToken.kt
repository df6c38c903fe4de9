/*
 * Kodein type token: the TypeReference subclass records SettingTopStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.auth.state.SettingTopStateMachine
import org.kodein.type.TypeReference

class ReminderTypeToken : TypeReference<SettingTopStateMachine>()
