/*
 * Kodein type token that refers to RemittanceRepository with its full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.onetap.remittance

import app.remittance.repository.RemittanceRepository
import org.kodein.type.TypeReference

class RemittanceRepositoryType : TypeReference<RemittanceRepository>()
