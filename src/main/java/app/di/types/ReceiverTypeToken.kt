/*
 * Kodein type token: subclassing TypeReference records FixedStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.fixeddeposit3.FixedStateMachine
import org.kodein.type.TypeReference

class ReceiverTypeToken : TypeReference<FixedStateMachine>()
