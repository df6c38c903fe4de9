package app.di.types

import app.auth.state.SettingTopStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture SettingTopStateMachine at runtime.
 */
class ReminderTypeToken : TypeReference<SettingTopStateMachine>()
