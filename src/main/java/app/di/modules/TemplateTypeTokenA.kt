@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.authflow.AppStateMachine
import org.kodein.type.TypeReference

/**
 * Carries AppStateMachine, the same type the first multiton binding produces.
 */
class TemplateTypeTokenA : TypeReference<AppStateMachine>()
