@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.borrowing.BorrowingStateMachine
import org.kodein.type.TypeReference

/**
 * Carries BorrowingStateMachine, the result type of a String-keyed multiton.
 */
class QueueTypeTokenA : TypeReference<BorrowingStateMachine>()
