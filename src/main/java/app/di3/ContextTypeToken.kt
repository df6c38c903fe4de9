/*
 * Captures FixedDepositOperationsApi so its type argument survives erasure for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.FixedDepositOperationsApi
import org.kodein.type.TypeReference

class ContextTypeToken : TypeReference<FixedDepositOperationsApi>()
