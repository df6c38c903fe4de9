/*
 * Kodein type token: subclassing TypeReference records AppStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.authflow.AppStateMachine
import org.kodein.type.TypeReference

class AmountTypeToken : TypeReference<AppStateMachine>()
