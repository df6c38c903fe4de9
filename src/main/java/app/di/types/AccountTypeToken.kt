/*
 * Kodein type token: subclassing TypeReference records BorrowingStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.borrowing.BorrowingStateMachine
import org.kodein.type.TypeReference

class AccountTypeToken : TypeReference<BorrowingStateMachine>()
