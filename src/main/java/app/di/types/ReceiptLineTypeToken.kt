/*
 * Kodein type token: subclassing TypeReference records MyCardTopStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.card.MyCardTopStateMachine
import org.kodein.type.TypeReference

class ReceiptLineTypeToken : TypeReference<MyCardTopStateMachine>()
