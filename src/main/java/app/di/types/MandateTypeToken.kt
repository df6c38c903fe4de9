/*
 * Kodein type token: subclassing TypeReference records MyPageStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.menu.state.MyPageStateMachine
import org.kodein.type.TypeReference

class MandateTypeToken : TypeReference<MyPageStateMachine>()
