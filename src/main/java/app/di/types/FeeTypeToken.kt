/*
 * Kodein type token: subclassing TypeReference records PushSettingStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.pushsetting.PushSettingStateMachine
import org.kodein.type.TypeReference

class FeeTypeToken : TypeReference<PushSettingStateMachine>()
