@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.menu.state.MyPageStateMachine
import org.kodein.type.TypeReference

/**
 * Result type for the MyPageStateMachine multiton keyed by a String.
 */
class RouteTypeTokenA : TypeReference<MyPageStateMachine>()
