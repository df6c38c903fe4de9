package app.di.modules

import app.authflow.AppStateMachine
import org.kodein.type.TypeReference

/**
 * Carries AppStateMachine, the same type the first multiton binding produces.
 */
class TemplateTypeTokenA : TypeReference<AppStateMachine>()
