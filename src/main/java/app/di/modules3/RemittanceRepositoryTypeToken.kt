package app.di.modules3

import app.remittance.repository.RemittanceRepository
import org.kodein.type.TypeReference

/**
 * StoreBinding resolves RemittanceRepository by the type this token captures.
 */
class RemittanceRepositoryTypeToken : TypeReference<RemittanceRepository>()
