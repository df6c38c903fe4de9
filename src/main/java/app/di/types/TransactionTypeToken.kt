/*
 * Kodein type token: subclassing TypeReference records DepositMemoStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import deposit.memo.DepositMemoStore
import org.kodein.type.TypeReference

class TransactionTypeToken : TypeReference<DepositMemoStore>()
