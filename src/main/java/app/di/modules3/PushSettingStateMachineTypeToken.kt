package app.di.modules3

import app.pushsetting.PushSettingStateMachine
import org.kodein.type.TypeReference

/**
 * Lets typeToken read PushSettingStateMachine from the generic supertype at runtime.
 */
class PushSettingStateMachineTypeToken : TypeReference<PushSettingStateMachine>()
