/*
 * Captures FixedDepositRepositoryImpl so its type argument survives erasure for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.FixedDepositRepositoryImpl
import org.kodein.type.TypeReference

class SessionStoreTypeToken : TypeReference<FixedDepositRepositoryImpl>()
