/*
 * Kodein type token: subclassing TypeReference records TransactionStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.screen.TransactionStateMachine
import org.kodein.type.TypeReference

class ReportTypeToken : TypeReference<TransactionStateMachine>()
