/*
 * Kodein type token: the TypeReference subclass records DepositCardSettingStore for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import mycard.settings.deposit.DepositCardSettingStore
import org.kodein.type.TypeReference

class OfferTypeToken : TypeReference<DepositCardSettingStore>()
