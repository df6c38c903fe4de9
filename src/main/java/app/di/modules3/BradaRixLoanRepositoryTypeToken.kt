@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.repository2.LoanRepository
import org.kodein.type.TypeReference

/**
 * This resolves the same LoanRepository binding as LoanRepositoryTypeToken, because only the
 * captured type counts.
 */
class BradaRixLoanRepositoryTypeToken : TypeReference<LoanRepository>()
