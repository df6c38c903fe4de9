@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.remittance.repository.RemittanceRepository
import org.kodein.type.TypeReference

/**
 * StoreBinding resolves RemittanceRepository by the type this token captures.
 */
class RemittanceRepositoryTypeToken : TypeReference<RemittanceRepository>()
