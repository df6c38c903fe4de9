/*
 * Captures CardSettingsApi; mobileApiModule binds it to SavDepositApiBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.CardSettingsApi
import org.kodein.type.TypeReference

class ProfileTypeToken: TypeReference<CardSettingsApi>()
