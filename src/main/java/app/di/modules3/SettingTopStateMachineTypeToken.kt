package app.di.modules3

import app.auth.state.SettingTopStateMachine
import org.kodein.type.TypeReference

/**
 * Lets typeToken read SettingTopStateMachine from the generic supertype at runtime.
 */
class SettingTopStateMachineTypeToken : TypeReference<SettingTopStateMachine>()
