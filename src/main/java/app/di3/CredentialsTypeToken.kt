/*
 * Captures Robm6000Api as a runtime-readable type argument for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.Robm6000Api
import org.kodein.type.TypeReference

class CredentialsTypeToken : TypeReference<Robm6000Api>()
